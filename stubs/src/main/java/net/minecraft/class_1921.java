// Stand-in for Minecraft 1.21.4's RenderLayer (intermediary class_1921): a named layer for a texture; the GUI-textured one per Identifier.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_1921 {
    private static final Map<class_2960, class_1921> GUI_TEXTURED = new HashMap<>();
    private final String name;

    private class_1921(String name) { this.name = name; }

    public static class_1921 method_62277(class_2960 texture) {
        return GUI_TEXTURED.computeIfAbsent(texture, t -> new class_1921("gui_textured[" + t + "]") { });
    }

    @Override
    public String toString() { return name; }
}
