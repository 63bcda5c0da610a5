// Stand-in for Minecraft 1.21.4's EntityModel (intermediary class_583): the model of an entity.
package net.minecraft;

public abstract class class_583 extends class_3879 {
}
