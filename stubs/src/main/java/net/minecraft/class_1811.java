// Stand-in for Minecraft 1.21.4's RangedWeaponItem (intermediary class_1811): base of bows and crossbows.
package net.minecraft;

public abstract class class_1811 extends class_1792 {
    class_1811(String path, String name, int maxDamage) { super(path, name, maxDamage); }
}
