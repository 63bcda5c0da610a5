// Stand-in for Minecraft 1.21.4's SlotActionType (intermediary class_1713): what a click on a container slot does.
package net.minecraft;

public enum class_1713 {
    field_7790, field_7794, field_7791, field_7796, field_7795, field_7789, field_7793;
}
