// Stand-in for Minecraft 1.21.4's Blocks (intermediary class_2246): the block types the host places.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air", false);
    public static final class_2248 field_10340 = new class_2248("stone", true);
    public static final class_2248 field_10566 = new class_2248("dirt", true);
    public static final class_2248 field_10603 = new class_2480("shulker_box", null);
}
