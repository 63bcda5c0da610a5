// Stand-in for Minecraft 1.21.4's Formatting (intermediary class_124): the chat formattings the code uses, a colour or a modifier.
package net.minecraft;

public enum class_124 {
    field_1080(0xAAAAAA), // GRAY
    field_1061(0xFF5555), // RED
    field_1056(null); // ITALIC

    final Integer color;

    class_124(Integer color) {
        this.color = color;
    }
}
