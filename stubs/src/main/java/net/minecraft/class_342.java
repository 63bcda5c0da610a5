// Stand-in for Minecraft 1.21.4's TextFieldWidget (intermediary class_342): an editable line of text with a cursor.
package net.minecraft;

public class class_342 extends class_339 {
    private String text = "";
    private int cursor;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public String method_1882() {
        return text;
    }

    public int method_1881() {
        return cursor;
    }

    public void method_1852(String text) {
        this.text = text;
        cursor = text.length();
    }

    // Typed characters go in at the cursor; control characters are ignored.
    public boolean method_25400(char chr, int modifiers) {
        if (chr < ' ' || chr == 127) return false;
        text = text.substring(0, cursor) + chr + text.substring(cursor);
        cursor++;
        return true;
    }

    // Backspace 259, Delete 261, Right 262, Left 263, Home 268, End 269 (GLFW key codes).
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        switch (keyCode) {
            case 259 -> {
                if (cursor > 0) text = text.substring(0, cursor - 1) + text.substring(cursor);
                cursor = Math.max(0, cursor - 1);
            }
            case 261 -> {
                if (cursor < text.length()) text = text.substring(0, cursor) + text.substring(cursor + 1);
            }
            case 262 -> cursor = Math.min(text.length(), cursor + 1);
            case 263 -> cursor = Math.max(0, cursor - 1);
            case 268 -> cursor = 0;
            case 269 -> cursor = text.length();
            default -> {
                return false;
            }
        }
        return true;
    }
}
