// Stand-in for Minecraft 1.21.4's PlayerInventory (intermediary class_1661): 36 main slots (0-8 the hotbar),
// 4 armour slots (36 feet .. 39 head), the offhand (40) and the selected hotbar slot.
package net.minecraft;

public class class_1661 implements class_1263 {
    private final class_2371<class_1799> main = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037); // armor
    private class_1799 offHand = class_1799.field_8037;
    public int field_7545; // selectedSlot

    class_1661() { }

    public class_1799 method_7391() { return field_7545 >= 0 && field_7545 < 9 ? main.get(field_7545) : class_1799.field_8037; }

    public class_1799 method_7372(int slot) { return field_7548.get(slot); }

    @Override public int method_5439() { return 41; }
    @Override public class_1799 method_5438(int slot) {
        if (slot >= 0 && slot < 36) return main.get(slot);
        if (slot >= 36 && slot < 40) return field_7548.get(slot - 36);
        // Slots outside 0-40 give the empty stack here, and method_5447 ignores them;
        // PlayerInventory throws for a negative slot.
        return slot == 40 ? offHand : class_1799.field_8037;
    }
    @Override public void method_5447(int slot, class_1799 stack) {
        if (slot >= 0 && slot < 36) main.set(slot, stack);
        else if (slot >= 36 && slot < 40) field_7548.set(slot - 36, stack);
        else if (slot == 40) offHand = stack;
    }
}
