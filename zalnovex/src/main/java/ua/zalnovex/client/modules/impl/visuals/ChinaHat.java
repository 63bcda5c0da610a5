/*
 * Draws three orbiting trails of glow billboards around the local player's head on each 3D render
 * event. onRender3D builds the centre from the interpolated player position plus method_17682 and
 * the height slider, picks start and end colours from the client colour, and calls renderOrbTrail
 * three times, 120 degrees apart. Each trail places trailLength billboards of GLOW_TEXTURE on a
 * circle of the radius slider, each one 15 ms further back in time, fading and shrinking. Angles
 * count from lastTime, and isIrisActive is queried every frame to switch to additive blending.
 */
package ua.zalnovex.client.modules.impl.visuals;

import com.mojang.blaze3d.systems.RenderSystem;

import java.lang.reflect.Method;

import meteordevelopment.orbit.EventHandler;

import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_5365;

import org.lwjgl.opengl.GL11;

import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.events.impl.render.EventRender3D;
import ua.zalnovex.api.settings.impl.BooleanSetting;
import ua.zalnovex.api.settings.impl.SliderSetting;
import ua.zalnovex.api.util.color.ColorUtility;
import ua.zalnovex.api.util.math.MathUtility;
import ua.zalnovex.api.util.render.RenderUtility;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

@ModuleInfo(name = "ChinaHat", category = ModuleCategory.VISUALS, description = "Три орба летающих вокруг головы")
public class ChinaHat extends Module {

    /**
     * Assigned in the constructor, so it refers to the most recently constructed ChinaHat.
     */
    public static ChinaHat INSTANCE;

    public final SliderSetting radius;
    public final SliderSetting speed;
    public final SliderSetting orbSize;
    public final SliderSetting trailLength;
    public final SliderSetting heightOffset;
    public final BooleanSetting onlyThirdPerson;

    private static final class_2960 GLOW_TEXTURE = class_2960.method_60655("adaptivevisuals", "textures/particles/bloom.png");

    /**
     * Starting point of the orbit angle; nothing here resets it, so angles grow with the time
     * since construction.
     */
    private long lastTime = System.currentTimeMillis();

    public ChinaHat() {
        INSTANCE = this;
        radius = new SliderSetting("Радиус", this, 0.5f, 0.2f, 1.5f, 0.05f);
        speed = new SliderSetting("Скорость", this, 25f, 10f, 50f, 1f);
        orbSize = new SliderSetting("Размер орба", this, 0.25f, 0.1f, 0.6f, 0.01f);
        trailLength = new SliderSetting("Длина следа", this, 15f, 5f, 40f, 1f);
        heightOffset = new SliderSetting("Высота", this, 0f, 0f, 1f, 0.05f);
        onlyThirdPerson = new BooleanSetting("Только от 3 лица", this);
    }

    @EventHandler
    public void onRender3D(EventRender3D e) {
        if (!isEnabled() || mc.field_1724 == null || mc.field_1687 == null) return;

        // With onlyThirdPerson on, the frame is skipped whenever the camera setting's method_31034
        // returns true.
        if (onlyThirdPerson.isEnabled() && mc.field_1690.method_31044().method_31034()) return;

        class_243 interpolatedPos = MathUtility.interpolate(mc.field_1724);

        class_243 headPos = new class_243(
                interpolatedPos.field_1352,
                interpolatedPos.field_1351 + mc.field_1724.method_17682() + heightOffset.getValue(),
                interpolatedPos.field_1350
        );

        int baseColor = TempColor.getClientColor().getRGB();
        boolean irisActive = isIrisActive();

        if (irisActive) {
            RenderSystem.enableBlend();
            // Colors add up for a glow while shaders are active; the default blend function is
            // restored at the end.
            RenderSystem.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ONE, GL11.GL_ZERO);
        }

        int startColor = ColorUtility.getColor(
                ColorUtility.red(baseColor),
                ColorUtility.green(baseColor),
                ColorUtility.blue(baseColor),
                255
        );

        // With shaders, the end colour is brightened by 80 per channel, capped at 255, at alpha
        // 150: base (200, 100, 50) gives (255, 180, 130, 150). Without shaders it keeps the base
        // RGB at alpha 100.
        int endColor;
        if (irisActive) {
            int brightRed = Math.min(255, ColorUtility.red(baseColor) + 80);
            int brightGreen = Math.min(255, ColorUtility.green(baseColor) + 80);
            int brightBlue = Math.min(255, ColorUtility.blue(baseColor) + 80);
            endColor = ColorUtility.getColor(brightRed, brightGreen, brightBlue, 150);
        } else {
            endColor = ColorUtility.getColor(
                    ColorUtility.red(baseColor),
                    ColorUtility.green(baseColor),
                    ColorUtility.blue(baseColor),
                    100
            );
        }

        // Offsets are in degrees and converted inside renderOrbTrail, spacing the three orbs
        // evenly around the head.
        renderOrbTrail(headPos, startColor, endColor, 0);
        renderOrbTrail(headPos, startColor, endColor, 120);
        renderOrbTrail(headPos, startColor, endColor, 240);

        // Only the shader path changed the blend function, so only it resets it.
        if (irisActive) {
            RenderSystem.defaultBlendFunc();
        }
    }

    private void renderOrbTrail(class_243 center, int startColor, int endColor, float angleOffset) {

        float rad = radius.getValue();
        float spd = speed.getValue();
        float size = orbSize.getValue();
        int length = (int) trailLength.getValue();

        int maxAlpha = 255;
        // Integer division; the slider's minimum of 5 keeps the divisor above zero. For length 15
        // the step is 17, so alpha runs 255, 238, … down to 17 at i = 14.
        int alphaFactor = maxAlpha / length;

        for (int i = 0; i < length; i++) {
            // The rate is 0.15 / spd radians per millisecond: at the default speed 25 that is
            // 0.006 rad/ms (6 rad/s). Each element lags i * 15 ms, i.e. 0.09 rad per step behind
            // the lead orb.
            double angle = Math.toRadians(angleOffset) +
                    (0.15f * (System.currentTimeMillis() - lastTime - i * 15) / spd);

            // sin on X and cos on Z put angle 0 at +Z from the centre; every element shares the
            // centre's height.
            double x = center.field_1352 + Math.sin(angle) * rad;
            double y = center.field_1351;
            double z = center.field_1350 + Math.cos(angle) * rad;

            class_243 orbPos = new class_243(x, y, z);

            // |sin(πt)| repeats every second, so the whole-number offsets 0, 120 and 240 give all
            // three trails the same colour phase, while i * 0.1 spreads one cycle over 10
            // elements.
            double timeProgress = (System.currentTimeMillis() / 1000.0) + (i * 0.1) + angleOffset;
            double orbAnimValue = Math.abs(Math.sin(timeProgress * Math.PI));

            int color = ColorUtility.blend(startColor, endColor, (float) orbAnimValue);

            int alpha = class_3532.method_15340(maxAlpha - (i * alphaFactor), 0, maxAlpha);
            int finalColor = ColorUtility.getColor(
                    ColorUtility.red(color),
                    ColorUtility.green(color),
                    ColorUtility.blue(color),
                    alpha
            );

            // Size shrinks linearly toward half: with size 0.25 and length 15, element 14 gets
            // 0.25 × (1 − 14/15 × 0.5) ≈ 0.133.
            float trailSize = size * (1.0f - (float) i / length * 0.5f);

            RenderUtility.drawBillboardTextureYawOnly(orbPos, GLOW_TEXTURE, finalColor, trailSize, 0, true);
        }
    }

    /**
     * Queries the Iris API by reflection, so Iris is needed only at run time. If the class or a
     * method is missing or throws, it compares method_42534().method_41753() with
     * class_5365.field_25429, and a failure there yields false.
     */
    private boolean isIrisActive() {
        try {
            Class<?> irisApi = Class.forName("net.irisshaders.iris.api.v0.IrisApi");
            Method getInstance = irisApi.getMethod("getInstance");
            Object instance = getInstance.invoke(null);
            Method isShaderPackInUse = irisApi.getMethod("isShaderPackInUse");
            return (Boolean) isShaderPackInUse.invoke(instance);
        } catch (Exception e) {
            try {
                return mc.field_1690.method_42534().method_41753() == class_5365.field_25429;
            } catch (Exception ex) {
                return false;
            }
        }
    }
}
