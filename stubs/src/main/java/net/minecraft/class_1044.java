// Stand-in for Minecraft 1.21.4's AbstractTexture (intermediary class_1044): a texture with a GL id and no pixels (missing art).
package net.minecraft;

public abstract class class_1044 {
    private static int nextGlId = 1;
    private int glId = -1;

    public int method_4624() {
        if (glId == -1) glId = nextGlId++;
        return glId;
    }
}
