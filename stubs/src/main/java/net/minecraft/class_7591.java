// Stand-in for Minecraft 1.21.4's MessageIndicator (intermediary class_7591): the chat line marker; only its type is used here.
package net.minecraft;

public record class_7591() {
}
