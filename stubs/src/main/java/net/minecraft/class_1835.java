// Stand-in for Minecraft 1.21.4's TridentItem (intermediary class_1835): the trident.
package net.minecraft;

public class class_1835 extends class_1792 {
    class_1835(String path, String name, int maxDamage) { super(path, name, maxDamage); }
}
