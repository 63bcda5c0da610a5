// Stand-in for Minecraft 1.21.4's LivingEntityRenderState (intermediary class_10042): render state of a living entity.
package net.minecraft;

public class class_10042 extends class_10017 {
}
