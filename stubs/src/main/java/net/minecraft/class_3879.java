// Stand-in for Minecraft 1.21.4's Model (intermediary class_3879): a drawable model.
package net.minecraft;

public abstract class class_3879 {
}
