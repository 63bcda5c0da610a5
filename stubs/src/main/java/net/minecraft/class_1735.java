// Stand-in for Minecraft 1.21.4's Slot (intermediary class_1735): one inventory slot shown at x/y in a screen.
package net.minecraft;

public class class_1735 {
    public final class_1263 field_7871;
    private final int index;
    public int field_7873;
    public int field_7872;
    public int field_7874;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        field_7871 = inventory;
        this.index = index;
        field_7873 = x;
        field_7872 = y;
    }

    public class_1799 method_7677() { return field_7871.method_5438(index); }
    public boolean method_7681() { return !method_7677().method_7960(); }
}
