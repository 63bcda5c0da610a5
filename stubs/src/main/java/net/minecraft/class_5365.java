// Stand-in for Minecraft 1.21.4's GraphicsMode (intermediary class_5365): the graphics option values FANCY and FABULOUS.
package net.minecraft;

public enum class_5365 {
    field_25428, field_25429
}
