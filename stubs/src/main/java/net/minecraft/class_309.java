// Stand-in for Minecraft 1.21.4's Keyboard (intermediary class_309): the key callback handler; only its type is used here.
package net.minecraft;

public class class_309 {
}
