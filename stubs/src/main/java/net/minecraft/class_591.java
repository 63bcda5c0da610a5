// Stand-in for Minecraft 1.21.4's PlayerEntityModel (intermediary class_591): the player model.
package net.minecraft;

public class class_591 extends class_572 {
}
