// Stand-in for Minecraft 1.21.4's Items (intermediary class_1802): the items the code names and the host hands out.
package net.minecraft;

/**
 * Declares only eight items, unlike Minecraft's Items, which holds every item of the game.
 */
public class class_1802 {
    public static final class_1792 field_8162 = new class_1747(class_2246.field_10124, "air", "Air");
    public static final class_1792 field_8831 = new class_1747(class_2246.field_10566, "dirt", "Dirt");
    public static final class_1792 field_8477 = new class_1792("diamond", "Diamond", 0);
    public static final class_1792 field_8634 = new class_1776("ender_pearl", "Ender Pearl", 0);
    public static final class_1792 field_8547 = new class_1835("trident", "Trident", 250);
    public static final class_1792 field_8102 = new class_1753("bow", "Bow", 384);
    public static final class_1792 field_8545 = new class_1747(class_2246.field_10603, "shulker_box", "Shulker Box");
    public static final class_1792 field_8805 = new class_1792("diamond_helmet", "Diamond Helmet", 363);
}
