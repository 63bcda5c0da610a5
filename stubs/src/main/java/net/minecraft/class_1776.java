// Stand-in for Minecraft 1.21.4's EnderPearlItem (intermediary class_1776): the ender pearl.
package net.minecraft;

public class class_1776 extends class_1792 {
    class_1776(String path, String name, int maxDamage) { super(path, name, maxDamage); }
}
