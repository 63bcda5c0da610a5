// Stand-in for Minecraft 1.21.4's GameMode (intermediary class_1934): survival or spectator.
package net.minecraft;

public enum class_1934 {
    field_9215, field_9219;
}
