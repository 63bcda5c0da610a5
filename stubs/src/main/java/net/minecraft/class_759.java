// Stand-in for Minecraft 1.21.4's HeldItemRenderer (intermediary class_759): only a mixin target here.
package net.minecraft;

public class class_759 {
}
