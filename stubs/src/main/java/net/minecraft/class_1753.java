// Stand-in for Minecraft 1.21.4's BowItem (intermediary class_1753): the bow.
package net.minecraft;

public class class_1753 extends class_1811 {
    class_1753(String path, String name, int maxDamage) { super(path, name, maxDamage); }
}
