// Stand-in for Minecraft 1.21.4's GraphicsMode (intermediary class_5365): the graphics option values FAST, FANCY, FABULOUS.
package net.minecraft;

public enum class_5365 {
    field_25427, field_25428, field_25429
}
