// Stand-in for Minecraft 1.21.4's GlStateManager (com.mojang.blaze3d.platform): only its blend factor enums, each with its GL value.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public enum SrcFactor {
        ONE(1), SRC_ALPHA(770);

        public final int value;

        SrcFactor(int value) { this.value = value; }
    }

    public enum DstFactor {
        ONE(1), ONE_MINUS_SRC_ALPHA(771), ZERO(0);

        public final int value;

        DstFactor(int value) { this.value = value; }
    }
}
