// Stand-in for Minecraft 1.21.4's SlotActionType (intermediary class_1713): what a click on a container slot does.
package net.minecraft;

public enum class_1713 {
    field_7794; // QUICK_MOVE
}
