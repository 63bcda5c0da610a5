// Stand-in for Minecraft 1.21.4's NativeImageBackedTexture (intermediary class_1043): a texture made from a NativeImage, uploaded to GL where the window's context is current.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class class_1043 extends class_1044 {
    private final class_1011 image;

    public class_1043(int width, int height, boolean useStb) { image = new class_1011(width, height, useStb); }

    public class_1011 method_4525() { return image; }

    public void method_4524() {
        if (!class_1041.glReady()) return;
        RenderSystem.bindTexture(method_4624());
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, image.width(), image.height(), 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, image.pixels);
    }
}
