// Stand-in for Minecraft 1.21.4's CrossbowItem (intermediary class_1764): the crossbow.
package net.minecraft;

public class class_1764 extends class_1811 {
    class_1764(String path, String name, int maxDamage) { super(path, name, maxDamage); }
}
