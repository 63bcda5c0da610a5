// Stand-in for Minecraft 1.21.4's OverlayTexture (intermediary class_4608): the 16x16 hurt (red) / flash (white)
// overlay texture; DEFAULT_UV picks no overlay.
package net.minecraft;

public class class_4608 {
    public static final int field_21444 = 10 << 16;
    private final class_1043 field_21445 = new class_1043(16, 16, false);

    public class_4608() {
        class_1011 image = field_21445.method_4525();
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                if (y < 8) {
                    image.method_61941(x, y, 0xB2FF0000);
                } else {
                    int alpha = (int) ((1.0f - x / 15.0f * 0.75f) * 255.0f);
                    image.method_61941(x, y, alpha << 24 | 0xFFFFFF);
                }
            }
        }
        field_21445.method_4524();
    }
}
