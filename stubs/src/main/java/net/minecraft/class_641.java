// Stand-in for Minecraft 1.21.4's ServerList (intermediary class_641): the saved servers; only its type is used here.
package net.minecraft;

public class class_641 {
}
