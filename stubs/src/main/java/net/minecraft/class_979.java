// Stand-in for Minecraft 1.21.4's ElytraFeatureRenderer (intermediary class_979): draws a worn elytra; a mixin target only.
package net.minecraft;

public class class_979 {
}
