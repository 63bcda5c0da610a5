// Stand-in for Minecraft 1.21.4's Item (intermediary class_1792): an item type with its registry id, English name
// and durability (0 = not damageable).
package net.minecraft;

public class class_1792 implements class_1935 {
    private final class_2960 id;
    final String name;
    final int maxDamage;

    class_1792(String path, String name, int maxDamage) {
        this.id = class_2960.method_60655("minecraft", path);
        this.name = name;
        this.maxDamage = maxDamage;
    }

    @Override public class_1792 method_8389() { return this; }
    @Override public String toString() { return id.toString(); }
}
