/*
 * On each jump event, records a point at the player's x and z, at a height taken from the block
 * position below them, and starts a 600 ms ease-out growth. Each 3D frame draws every stored point
 * as a textured horizontal square in client-colour tints, fading between 1500 and 2000 ms and
 * dropping entries older than 2000 ms. The CopyOnWriteArrayList lets the jump handler add entries
 * while the renderer iterates or removes, without ConcurrentModificationException.
 */
package ua.zalnovex.client.modules.impl.visuals;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.concurrent.CopyOnWriteArrayList;

import meteordevelopment.orbit.EventHandler;

import net.minecraft.class_10142;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_4587;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.events.impl.game.EventJump;
import ua.zalnovex.api.events.impl.render.EventRender3D;
import ua.zalnovex.api.settings.impl.SliderSetting;
import ua.zalnovex.api.util.color.ColorUtility;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

@ModuleInfo(name = "JumpCircle",
        category = ModuleCategory.VISUALS,
        description = "Круги при прыжке"
)

public class JumpCircle extends Module {
    private final SliderSetting radius = new SliderSetting("Радиус", this, 0.5F, 0.5F, 1.F, 0.05F);
    private final CopyOnWriteArrayList<Circle> circles = new CopyOnWriteArrayList<>();
    private static final class_2960 CIRCLE_TEXTURE = class_2960.method_60655("adaptivevisuals", "textures/jumpcircle/circle.png");

    @EventHandler
    public void onJump(EventJump event) {
        if (!isEnabled()) return;
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        class_2338 blockPos = mc.field_1724.method_24515().method_10074();
        double blockY = blockPos.method_10264() + 1.0;
        // Height is that block's y plus 1.0, plus 0.01 more, so the quad sits just above that
        // integer level rather than exactly on it.
        class_243 pos = new class_243(mc.field_1724.method_23317(), blockY + 0.01, mc.field_1724.method_23321());
        circles.add(new Circle(pos));
    }

    @EventHandler
    public void onRender3D(EventRender3D event) {
        if (mc.field_1724 == null || mc.field_1687 == null) return;
        if (!isEnabled()) return;

        // The 2000 ms cutoff equals fadeStart plus fadeDuration below, so circles are removed
        // right as they become transparent.
        circles.removeIf(circle -> System.currentTimeMillis() - circle.time > 2000);
        if (circles.isEmpty()) return;

        class_4587 matrices = event.getMatrixStack();
        // Paired with method_22909 at the end of the method, and no return lies between them.
        matrices.method_22903();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();
        // Depth writes are off with LEQUAL, so terrain can hide circles but overlapping circles do
        // not hide each other. Culling is off so the quad shows from both sides.
        RenderSystem.depthMask(false);
        RenderSystem.depthFunc(GL11.GL_LEQUAL);
        RenderSystem.disableCull();

        RenderSystem.setShaderTexture(0, CIRCLE_TEXTURE);
        RenderSystem.setShader(class_10142.field_53880);

        class_289 tessellator = class_289.method_1348();
        Matrix4f matrix = matrices.method_23760().method_23761();

        for (Circle circle : circles) {
            long lifeTime = System.currentTimeMillis() - circle.time;
            circle.animation.update();
            // Grows from 0 to 1 over 600 ms. At 300 ms the ease-out gives 0.875, so most of the
            // growth is early.
            float sizeProgress = (float) circle.animation.getValue();

            // side is the full side of the quad, up to 2.5. A radius of 0.5 at full size gives
            // 1.25.
            float side = Math.min(2.5f, sizeProgress * radius.getValue() * 2.5f);

            float fadeStart = 1500f;
            float fadeDuration = 500f;
            float fadeFactor;

            if (lifeTime < fadeStart) {
                fadeFactor = 1f;
            } else {
                // At 1750 ms of life, fadeProgress is 0.5, easeInOut gives 0.5, and alpha becomes
                // 127.
                float fadeProgress = (lifeTime - fadeStart) / fadeDuration;
                fadeFactor = 1f - easeInOut(fadeProgress);
            }

            int alpha = (int)(255 * fadeFactor);
            alpha = Math.max(0, alpha);

            // Shifts the corner by half the side, so the square is centred on the recorded point.
            class_243 pos = circle.position.method_1031(-side / 2f, 0, -side / 2f);

            int baseColor = TempColor.getClientColor().getRGB();
            int r = ColorUtility.red(baseColor);
            int g = ColorUtility.green(baseColor);
            int b = ColorUtility.blue(baseColor);

            class_287 buffer = tessellator.method_60827(class_293.class_5596.field_27382, class_290.field_1575);

            int color1 = ColorUtility.getColor(r, g, b, alpha);
            // Each corner gets a differently scaled tint of the client colour, and vertex colours
            // are interpolated across the quad.
            int color2 = ColorUtility.getColor((int)(r * 0.8), (int)(g * 1.2), b, alpha);
            int color3 = ColorUtility.getColor((int)(r * 0.6), g, (int)(b * 1.2), alpha);
            int color4 = ColorUtility.getColor(r, (int)(g * 0.8), (int)(b * 1.3), alpha);

            // UVs from (0,0) to (1,1) stretch the whole texture over the square, with vertices in
            // order around its edge.
            buffer.method_22918(matrix, (float) pos.field_1352, (float) pos.field_1351, (float) pos.field_1350).method_22913(0, 0).method_39415(color1);
            buffer.method_22918(matrix, (float) (pos.field_1352 + side), (float) pos.field_1351, (float) pos.field_1350).method_22913(1, 0).method_39415(color2);
            buffer.method_22918(matrix, (float) (pos.field_1352 + side), (float) pos.field_1351, (float) (pos.field_1350 + side)).method_22913(1, 1).method_39415(color3);
            buffer.method_22918(matrix, (float) pos.field_1352, (float) pos.field_1351, (float) (pos.field_1350 + side)).method_22913(0, 1).method_39415(color4);

            // One draw call per circle.
            class_286.method_43433(buffer.method_60800());
        }

        // Restores culling, depth writes and blending. The depth test is left enabled.
        RenderSystem.enableCull();
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
        matrices.method_22909();
    }

    /**
     * Fixes position and spawn time at construction and starts the 0 to 1 growth immediately.
     */
    private static class Circle {
        private final class_243 position;
        private final long time;
        private final Animation animation;

        public Circle(class_243 position) {
            this.position = position;
            this.time = System.currentTimeMillis();
            this.animation = new Animation();
            animation.animate(0f, 1f);
        }
    }

    /**
     * Time-based tween from startValue to endValue over duration ms; getValue returns startValue
     * until update is called.
     */
    private static class Animation {
        private double startValue;
        private double endValue;
        private double currentValue;
        private long startTime;
        private long duration = 600;

        public void animate(double start, double end) {
            this.startValue = start;
            this.endValue = end;
            this.currentValue = start;
            this.startTime = System.currentTimeMillis();
        }

        public void update() {
            long elapsed = System.currentTimeMillis() - startTime;
            // Past the duration, the value snaps exactly to the end value instead of using the
            // eased result.
            if (elapsed >= duration) {
                currentValue = endValue;
                return;
            }

            float progress = (float)elapsed / duration;
            progress = Math.min(1f, progress);

            progress = easeOutCubic(progress);

            currentValue = startValue + (endValue - startValue) * progress;
        }

        private float easeOutCubic(float x) {
            return 1f - (float)Math.pow(1.0 - x, 3.0);
        }

        public double getValue() {
            return currentValue;
        }
    }

    /**
     * Quadratic ease-in-out: 0.25 maps to 0.125, 0.5 to 0.5, and 0.75 to 1 - 0.25/2 = 0.875.
     */
    private float easeInOut(float x) {
        return x < 0.5f ? 2f * x * x : 1f - (float)Math.pow(-2.0 * x + 2.0, 2.0) / 2f;
    }
}
