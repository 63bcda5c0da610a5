// Stand-in for Minecraft 1.21.4's EquipmentRenderer (intermediary class_10197): draws equipment models; a mixin target only.
package net.minecraft;

public class class_10197 {
}
