// Stand-in for Minecraft 1.21.4's RenderSystem (com.mojang.blaze3d.systems): keeps the render state in fields and passes it to GL where the window's context is current.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_10156;
import net.minecraft.class_1041;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5944;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;

public class RenderSystem {
    // host: the state the calls leave; the stand-in paints with lineWidth and shaderColor
    public static boolean blend, depthTest, depthMask = true, cull;
    public static int depthFunc = GL11.GL_LESS, srcRgb = GL11.GL_ONE, dstRgb = GL11.GL_ZERO, srcAlpha = GL11.GL_ONE, dstAlpha = GL11.GL_ZERO;
    public static int boundTexture;
    public static float lineWidth = 1;
    public static final float[] shaderColor = {1, 1, 1, 1};
    public static final int[] shaderTextures = new int[12];
    public static class_5944 shader;
    private static final Map<class_10156, class_5944> PROGRAMS = new HashMap<>();

    public static void enableBlend() { blend = true; gl(() -> GL11.glEnable(GL11.GL_BLEND)); }
    public static void disableBlend() { blend = false; gl(() -> GL11.glDisable(GL11.GL_BLEND)); }
    public static void enableDepthTest() { depthTest = true; gl(() -> GL11.glEnable(GL11.GL_DEPTH_TEST)); }
    public static void disableDepthTest() { depthTest = false; gl(() -> GL11.glDisable(GL11.GL_DEPTH_TEST)); }
    public static void enableCull() { cull = true; gl(() -> GL11.glEnable(GL11.GL_CULL_FACE)); }
    public static void disableCull() { cull = false; gl(() -> GL11.glDisable(GL11.GL_CULL_FACE)); }

    public static void depthMask(boolean mask) { depthMask = mask; gl(() -> GL11.glDepthMask(mask)); }
    public static void depthFunc(int func) { depthFunc = func; gl(() -> GL11.glDepthFunc(func)); }

    public static void blendFunc(int src, int dst) { blendFuncSeparate(src, dst, src, dst); }

    public static void blendFuncSeparate(GlStateManager.SrcFactor srcRgb, GlStateManager.DstFactor dstRgb, GlStateManager.SrcFactor srcAlpha, GlStateManager.DstFactor dstAlpha) {
        blendFuncSeparate(srcRgb.value, dstRgb.value, srcAlpha.value, dstAlpha.value);
    }

    public static void blendFuncSeparate(int srcRgb, int dstRgb, int srcAlpha, int dstAlpha) {
        RenderSystem.srcRgb = srcRgb;
        RenderSystem.dstRgb = dstRgb;
        RenderSystem.srcAlpha = srcAlpha;
        RenderSystem.dstAlpha = dstAlpha;
        gl(() -> GL14.glBlendFuncSeparate(srcRgb, dstRgb, srcAlpha, dstAlpha));
    }

    public static void defaultBlendFunc() {
        blendFuncSeparate(GlStateManager.SrcFactor.SRC_ALPHA, GlStateManager.DstFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SrcFactor.ONE, GlStateManager.DstFactor.ZERO);
    }

    public static void lineWidth(float width) { lineWidth = width; }

    public static void bindTexture(int id) { boundTexture = id; gl(() -> GL11.glBindTexture(GL11.GL_TEXTURE_2D, id)); }

    public static void setShaderTexture(int unit, int id) { shaderTextures[unit] = id; }

    public static void setShaderTexture(int unit, class_2960 id) {
        setShaderTexture(unit, class_310.method_1551().method_1531().method_4619(id).method_4624());
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static class_5944 setShader(class_10156 key) {
        return shader = PROGRAMS.computeIfAbsent(key, class_5944::new);
    }

    // host: an ARGB colour multiplied by the shader colour, as the GUI shaders do
    public static int tint(int argb) {
        int a = Math.round((argb >>> 24) * shaderColor[3]), r = Math.round((argb >> 16 & 255) * shaderColor[0]);
        int g = Math.round((argb >> 8 & 255) * shaderColor[1]), b = Math.round((argb & 255) * shaderColor[2]);
        return clamp(a) << 24 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    private static int clamp(int channel) { return Math.max(0, Math.min(255, channel)); }

    /**
     * With no current context only the fields change; real RenderSystem always passes these calls
     * on to GlStateManager.
     */
    private static void gl(Runnable call) {
        if (class_1041.glReady()) call.run();
    }
}
