// Stand-in for Minecraft 1.21.4's ArmorFeatureRenderer (intermediary class_970): draws worn armour; a mixin target only.
package net.minecraft;

public class class_970 {
}
