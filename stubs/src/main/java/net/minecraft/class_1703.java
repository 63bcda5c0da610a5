// Stand-in for Minecraft 1.21.4's ScreenHandler (intermediary class_1703): the slots of an open container screen.
package net.minecraft;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();

    // Adds the slot, numbering it by its place in the list.
    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }
}
