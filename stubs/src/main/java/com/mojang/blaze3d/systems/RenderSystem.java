package com.mojang.blaze3d.systems;
import com.mojang.blaze3d.platform.GlStateManager;
import net.minecraft.*;
public class RenderSystem {
    public static void bindTexture(int a) { }
    public static void blendFunc(int a, int b) { }
    public static void blendFuncSeparate(GlStateManager.SrcFactor a, GlStateManager.DstFactor b, GlStateManager.SrcFactor c, GlStateManager.DstFactor d) { }
    public static void blendFuncSeparate(int a, int b, int c, int d) { }
    public static void defaultBlendFunc() { }
    public static void depthFunc(int a) { }
    public static void depthMask(boolean a) { }
    public static void disableBlend() { }
    public static void disableCull() { }
    public static void disableDepthTest() { }
    public static void enableBlend() { }
    public static void enableCull() { }
    public static void enableDepthTest() { }
    public static class_5944 setShader(class_10156 key) { return null; }
    public static void setShaderColor(float r, float g, float b, float a) { }
    public static void setShaderTexture(int unit, int id) { }
    public static void setShaderTexture(int unit, class_2960 id) { }
}
