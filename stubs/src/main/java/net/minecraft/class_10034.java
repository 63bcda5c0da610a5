// Stand-in for Minecraft 1.21.4's BipedEntityRenderState (intermediary class_10034): render state of a two-legged entity.
package net.minecraft;

public class class_10034 extends class_10042 {
}
