package com.mojang.blaze3d.platform;
public class GlStateManager {
    public enum SrcFactor { ONE, SRC_ALPHA, ZERO }
    public enum DstFactor { ONE, ONE_MINUS_SRC_ALPHA, ZERO }
}
