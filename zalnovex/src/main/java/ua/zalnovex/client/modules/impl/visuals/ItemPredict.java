/*
 * Each 3D render frame, scans the world's entities for class_1684 and class_1685 projectiles tied
 * to mc.field_1724 that pass isProjectileFlying. It steps each one's path forward with fixed
 * gravity and drag until a raycast hit, a y floor of -64 or 200 steps, then draws the path as a
 * line and sometimes spawns a glow particle at the projectile. The ProjectileData list is rebuilt
 * in onRender3D and read by onRender2D, which projects each path's last point to the screen and
 * draws a blurred badge with an item icon and the estimated flight time. Trail particles outlive
 * the frame and expire by wall-clock age.
 */
package ua.zalnovex.client.modules.impl.visuals;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import meteordevelopment.orbit.EventHandler;

import net.minecraft.class_1297;
import net.minecraft.class_1684;
import net.minecraft.class_1685;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3959;
import net.minecraft.class_5365;

import org.lwjgl.opengl.GL11;

import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.events.impl.render.EventRender2D;
import ua.zalnovex.api.events.impl.render.EventRender3D;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.render.font.Fonts;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.api.render.rect.impl.Blur;
import ua.zalnovex.api.util.color.ColorUtility;
import ua.zalnovex.api.util.render.ProjectionUtility;
import ua.zalnovex.api.util.render.RenderUtility;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

@ModuleInfo(name = "ItemPredict", category = ModuleCategory.VISUALS, description = "Показывает траекторию снарядов")
public class ItemPredict extends Module implements QuickImports {
    private static final class_2960 GLOW_TEXTURE = class_2960.method_60655("adaptivevisuals", "textures/particles/bloom.png");

    /**
     * Cleared and refilled by every onRender3D call, then read by onRender2D, so badges always
     * reflect the most recent 3D pass.
     */
    private final List<ProjectileData> projectileDataList = new ArrayList<>();
    /**
     * Persists across frames: spawnTrailParticles appends entries, and onRender3D drops them only
     * after their 1500 ms lifetime has passed.
     */
    private final List<TrailParticle> trailParticles = new ArrayList<>();
    private final Random random = new Random();
    private final Blur blur = new Blur();
    /**
     * Tri-state cache where null means not yet checked; renderTrailParticles fills it lazily
     * through isIrisActive.
     */
    private Boolean cachedIrisActive = null;

    @Override
    public void onEnable() {
        super.onEnable();
        // Resetting to null makes the next particle render query the shader state again instead of
        // reusing the result from before the module was disabled.
        cachedIrisActive = null;
    }

    @EventHandler
    public void onRender3D(EventRender3D event) {
        if (!isEnabled()) return;
        if (mc.field_1687 == null || mc.field_1724 == null) return;

        // Clearing before the scan keeps projectiles that are no longer found this frame from
        // keeping a badge in onRender2D.
        projectileDataList.clear();

        // Expired particles are pruned before the scan, so particles spawned this frame are
        // appended after the pruning.
        trailParticles.removeIf(TrailParticle::shouldRemove);

        for (class_1297 entity : mc.field_1687.method_18112()) {
            try {
                ProjectileData data = null;

                if (entity instanceof class_1684 pearl) {
                    // Only projectiles whose method_24921() is the very object mc.field_1724 are
                    // predicted; this type uses gravity 0.03 and drag 0.99 per simulation step.
                    if (pearl.method_24921() == mc.field_1724 && isProjectileFlying(pearl)) {
                        data = calculateProjectileData(
                                pearl,
                                pearl.method_19538(),
                                pearl.method_18798(),
                                0.03,
                                0.99,
                                ProjectileType.ENDER_PEARL
                        );

                        // Runs once per rendered frame while the projectile qualifies, so trail
                        // density follows the frame rate; spawnTrailParticles skips about half the
                        // calls.
                        spawnTrailParticles(pearl.method_19538());
                    }
                } else if (entity instanceof class_1685 trident) {
                    if (trident.method_24921() == mc.field_1724 && isProjectileFlying(trident)) {
                        // Same handling as the class_1684 branch, but with a stronger gravity of
                        // 0.05.
                        data = calculateProjectileData(
                                trident,
                                trident.method_19538(),
                                trident.method_18798(),
                                0.05,
                                0.99,
                                ProjectileType.TRIDENT
                        );

                        spawnTrailParticles(trident.method_19538());
                    }
                }

                if (data != null) {
                    projectileDataList.add(data);
                    // The path line is drawn right away in the 3D pass; the landing badge waits
                    // for onRender2D.
                    renderTrajectory(data);
                }
            } catch (Exception ignored) {}
        }

        // Drawn once after the scan, so particles left by projectiles that stopped qualifying keep
        // fading out.
        renderTrailParticles();
    }

    @EventHandler
    public void onRender2D(EventRender2D event) {
        if (!isEnabled()) return;
        if (mc.field_1687 == null || mc.field_1724 == null) return;

        // Called once per frame, before any badge calls blur.render.
        blur.setup();

        class_332 context = event.getDrawContext();
        for (ProjectileData data : projectileDataList) {
            try {
                renderLandingIcon(context, data);
            } catch (Exception ignored) {}
        }
    }

    /**
     * Rejects entities failing the method_31481/method_5805 checks, with a velocity length below
     * 0.01, or reporting method_24828(). class_1685 instances also need a length of at least 0.05
     * and must pass the reflective flag check below.
     */
    private boolean isProjectileFlying(class_1297 entity) {
        if (entity.method_31481() || !entity.method_5805()) return false;

        class_243 velocity = entity.method_18798();
        double speed = velocity.method_1033();

        if (speed < 0.01) return false;

        if (entity.method_24828()) return false;

        if (entity instanceof class_1685) {
            if (speed < 0.05) return false;

            try {
                // Look up the superclass's "in ground" flag by reflection
                Field inGroundField = null;

                // Only the immediate superclass's declared fields are examined. The first boolean
                // field whose name contains "inGround" or "field_" is chosen, following
                // getDeclaredFields order, and setAccessible is applied to every boolean field
                // tested along the way.
                for (Field field : entity.getClass().getSuperclass().getDeclaredFields()) {
                    if (field.getType() == boolean.class) {
                        field.setAccessible(true);
                        if (field.getName().contains("inGround") || field.getName().contains("field_")) {
                            inGroundField = field;
                            break;
                        }
                    }
                }

                if (inGroundField != null) {
                    inGroundField.setAccessible(true);
                    // A true flag means the projectile is treated as no longer flying, so it gets
                    // no prediction.
                    if (inGroundField.getBoolean(entity)) return false;
                }

                return true;
            } catch (Exception e) {
                // Any reflection failure counts as flying, so prediction still runs when the
                // lookup fails.
                return true;
            }
        }

        return true;
    }

    private void spawnTrailParticles(class_243 pos) {
        // nextFloat() is uniform in [0, 1), so roughly half the calls return here without adding a
        // particle.
        if (random.nextFloat() > 0.5f) return;

        // Position is jittered by up to ±0.05 per axis. Horizontal velocity is within ±0.005,
        // upward velocity is 0 to 0.02, and the starting rotation is 0 to 360.
        trailParticles.add(new TrailParticle(
                pos.field_1352 + (random.nextDouble() - 0.5) * 0.1,
                pos.field_1351 + (random.nextDouble() - 0.5) * 0.1,
                pos.field_1350 + (random.nextDouble() - 0.5) * 0.1,
                (random.nextDouble() - 0.5) * 0.01,
                random.nextDouble() * 0.02,
                (random.nextDouble() - 0.5) * 0.01,
                random.nextFloat() * 360
        ));
    }

    /**
     * Depth test uses LEQUAL with depth writes off, so world geometry can hide particles but
     * particles never hide each other. The depth mask and blend state are restored at the end.
     */
    private void renderTrailParticles() {
        if (trailParticles.isEmpty()) return;

        if (cachedIrisActive == null) {
            cachedIrisActive = isIrisActive();
        }

        RenderSystem.enableDepthTest();
        RenderSystem.depthFunc(GL11.GL_LEQUAL);
        RenderSystem.enableBlend();

        // With a shader pack detected, blending is additive on colour (source times alpha plus
        // destination), and the written alpha is the source alpha. Otherwise it is ordinary alpha
        // blending.
        if (cachedIrisActive) {
            RenderSystem.blendFuncSeparate(
                GL11.GL_SRC_ALPHA,
                GL11.GL_ONE,
                GL11.GL_ONE,
                GL11.GL_ZERO
            );
        } else {
            RenderSystem.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        }

        GL11.glDepthMask(false);

        int baseColor = TempColor.getClientColor().getRGB();
        int startColor, endColor;

        // In the shader case, the start colour lifts each channel by 100, capped at 255: red 200
        // becomes 255 and red 80 becomes 180, fully opaque. Otherwise both ends share the base
        // hue, with alpha 200 at the start and 100 at the end.
        if (cachedIrisActive) {
            int brightRed = Math.min(255, ColorUtility.red(baseColor) + 100);
            int brightGreen = Math.min(255, ColorUtility.green(baseColor) + 100);
            int brightBlue = Math.min(255, ColorUtility.blue(baseColor) + 100);
            startColor = ColorUtility.getColor(brightRed, brightGreen, brightBlue, 255);
            endColor = baseColor;
        } else {
            startColor = ColorUtility.getColor(
                    ColorUtility.red(baseColor),
                    ColorUtility.green(baseColor),
                    ColorUtility.blue(baseColor),
                    200
            );
            endColor = ColorUtility.getColor(
                    ColorUtility.red(baseColor),
                    ColorUtility.green(baseColor),
                    ColorUtility.blue(baseColor),
                    100
            );
        }

        for (int i = 0; i < trailParticles.size(); i++) {
            TrailParticle particle = trailParticles.get(i);
            // Physics advances once per rendered frame, so drift speed scales with the frame rate.
            particle.update();

            float alpha = particle.getAlpha();
            // Skips nearly invisible particles, including those just past their lifetime whose
            // fade is close to zero.
            if (alpha < 0.01f) continue;

            // The blend factor cycles by list index: (i % 10) * 0.1 gives 0.0 to 0.9, so index 13
            // uses 0.3. Indices shift as older entries are removed, so a particle's tint can
            // change between frames.
            int color = ColorUtility.blend(startColor, endColor, (i % 10) * 0.1f);
            // The blended alpha is scaled by the fade: an alpha of 200 with a fade of 0.5 gives
            // 100.
            int finalColor = ColorUtility.getColor(
                    ColorUtility.red(color),
                    ColorUtility.green(color),
                    ColorUtility.blue(color),
                    (int)(ColorUtility.alpha(color) * alpha)
            );

            class_243 particlePos = new class_243(particle.x, particle.y, particle.z);
            // Size shrinks with the fade too, from 0.15 at full alpha down to 0.
            float particleSize = 0.15f * alpha;
            RenderUtility.drawBillboardTextureYawOnly(
                    particlePos,
                    GLOW_TEXTURE,
                    finalColor,
                    particleSize,
                    particle.rotation,
                    true
            );
        }

        GL11.glDepthMask(true);
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();
    }

    /**
     * Simulates up to 200 steps. Each step records the position, moves by the velocity, then sets
     * velocity to (vx*drag, (vy-gravity)*drag, vz*drag). Starting with vy 0.5, gravity 0.03 and
     * drag 0.99, the next vy is 0.4653. Each finished step adds 0.05 to time, so the reported
     * flight time is at most 10.0.
     */
    private ProjectileData calculateProjectileData(class_1297 entity, class_243 startPos, class_243 startVel, double gravity, double drag, ProjectileType type) {
        if (startPos == null || startVel == null) return null;

        List<class_243> trajectory = new ArrayList<>();
        class_243 currentPos = startPos;
        class_243 currentVel = startVel;
        double time = 0;

        for (int i = 0; i < 200; i++) {
            trajectory.add(currentPos);

            class_243 nextPos = currentPos.method_1019(currentVel);

            try {
                // The raycast runs only when mc.field_1687.method_8393 accepts the next position's
                // x and z shifted right by 4. Otherwise the step proceeds with no collision test.
                if (mc.field_1687.method_8393((int)nextPos.field_1352 >> 4, (int)nextPos.field_1350 >> 4)) {
                    class_239 hit = mc.field_1687.method_17742(new class_3959(
                            currentPos,
                            nextPos,
                            class_3959.class_3960.field_17558,
                            class_3959.class_242.field_1348,
                            entity
                    ));

                    // The first result that is not field_1333 ends the path at the hit point and
                    // breaks before time is incremented, so a hit on step n reports n * 0.05.
                    if (hit != null && hit.method_17783() != class_239.class_240.field_1333) {
                        trajectory.add(hit.method_17784());
                        break;
                    }
                }
            } catch (Exception ignored) {}

            currentPos = nextPos;
            currentVel = new class_243(
                    currentVel.field_1352 * drag,
                    (currentVel.field_1351 - gravity) * drag,
                    currentVel.field_1350 * drag
            );
            time += 0.05;

            // Falling below y -64 also ends the path, leaving its last recorded point as the badge
            // location.
            if (currentPos.field_1351 < -64) break;
        }

        // The first step always adds a point and then either a hit or a second step follows. So
        // only a path ending below -64 after its first step, with no hit, has a single point.
        if (trajectory.size() < 2) return null;

        return new ProjectileData(entity, trajectory, time, type);
    }

    /**
     * Draws each consecutive pair of points as a 2.0-wide segment in the client colour, so n
     * points give n-1 segments.
     */
    private void renderTrajectory(ProjectileData data) {
        int color = TempColor.getClientColor().getRGB();

        for (int i = 0; i < data.trajectory.size() - 1; i++) {
            class_243 p1 = data.trajectory.get(i);
            class_243 p2 = data.trajectory.get(i + 1);

            RenderUtility.drawLine(p1, p2, color, 2.0f, true);
        }
    }

    /**
     * Anchors 0.5 above the path's last point. It returns early if projection fails, if depth
     * falls outside [0, 1], if the point is more than 50 px off screen, or if the normalized
     * camera-to-target vector has a negative dot product with lookVec. Layout: a text width of 20
     * gives a width of 16 + 4 + 20 + 8 = 48 and a height of max(16, 12) + 8 = 24, centred on the
     * projected point.
     */
    private void renderLandingIcon(class_332 context, ProjectileData data) {
        class_243 landingPos = data.trajectory.get(data.trajectory.size() - 1);
        class_243 screenPos = ProjectionUtility.worldSpaceToScreenSpace(landingPos.method_1031(0, 0.5, 0));

        if (screenPos == null) return;
        if (screenPos.field_1350 < 0.0 || screenPos.field_1350 > 1.0) return;

        int screenWidth = mc.method_22683().method_4486();
        int screenHeight = mc.method_22683().method_4502();

        if (screenPos.field_1352 < -50 || screenPos.field_1352 > screenWidth + 50) return;
        if (screenPos.field_1351 < -50 || screenPos.field_1351 > screenHeight + 50) return;

        class_243 cameraPos = mc.field_1773.method_19418().method_19326();
        class_243 toTarget = landingPos.method_1020(cameraPos).method_1029();
        class_243 lookVec = mc.field_1724.method_5828(1.0f);
        double dot = toTarget.method_1026(lookVec);

        if (dot < 0) return;

        float x = (float)screenPos.field_1352;
        float y = (float)screenPos.field_1351;

        // One decimal place: 40 simulation steps, or 2.0, display as "2.0s".
        String timeText = String.format("%.1fs", data.flightTime);
        float textWidth = Fonts.DEFAULT.get(12).getStringWidth(timeText);

        float iconSize = 16f;
        float padding = 4f;
        float totalWidth = iconSize + padding + textWidth + padding * 2;
        float totalHeight = Math.max(iconSize, 12f) + padding * 2;
        float bgX = x - totalWidth / 2f;
        float bgY = y - totalHeight / 2f;

        Color bgColor = TempColor.getModuleBackground().alpha(1f).getColor();
        Color outlineColor = TempColor.getClientColor().alpha(0.28f).getColor();

        blur.render(ShapeProperties.create(context.method_51448(), bgX, bgY, totalWidth, totalHeight)
                .round(6.5f)
                .softness(1.5f)
                .thickness(2.5f)
                .outlineColor(outlineColor.getRGB())
                .color(bgColor.getRGB())
                .build());

        // The switch covers both ProjectileType constants, so it always yields a stack.
        class_1799 itemStack = switch (data.type) {
            case ENDER_PEARL -> new class_1799(class_1802.field_8634);
            case TRIDENT -> new class_1799(class_1802.field_8547);
        };

        int iconX = (int)(bgX + padding);
        // Centres the 16 px icon vertically: with a height of 24, it sits 4 px below bgY.
        int iconY = (int)(bgY + (totalHeight - iconSize) / 2f);
        context.method_51427(itemStack, iconX, iconY);

        float textX = bgX + padding + iconSize + padding;
        // With a height of 24, this gives bgY + 6 + 6, which is bgY + 12.
        float textY = bgY + (totalHeight - 12) / 2f + 6;
        Fonts.DEFAULT.get(12).drawGradientString(
                context.method_51448(),
                timeText,
                textX,
                textY,
                TempColor.getClientColor().getRGB(),
                TempColor.getTextPrimary().getRGB()
        );
    }

    /**
     * Queries the Iris API by reflection first. If the class is absent or any call throws, it
     * compares mc.field_1690.method_42534().method_41753() with class_5365.field_25429. If that
     * also throws, it returns false.
     */
    private boolean isIrisActive() {
        try {
            Class<?> irisApi = Class.forName("net.irisshaders.iris.api.v0.IrisApi");
            Method getInstance = irisApi.getMethod("getInstance");
            Object instance = getInstance.invoke(null);
            Method isShaderPackInUse = irisApi.getMethod("isShaderPackInUse");
            return (boolean) isShaderPackInUse.invoke(instance);
        } catch (Exception e) {
            try {
                return mc.field_1690.method_42534().method_41753() == class_5365.field_25429;
            } catch (Exception ex) {
                return false;
            }
        }
    }

    private enum ProjectileType {
        ENDER_PEARL,
        TRIDENT
    }

    /**
     * A per-frame snapshot. The trajectory's last element is the hit point or the last simulated
     * position, and flightTime is the number of completed steps times 0.05.
     */
    private static class ProjectileData {
        final class_1297 entity;
        final List<class_243> trajectory;
        final double flightTime;
        final ProjectileType type;

        ProjectileData(class_1297 entity, List<class_243> trajectory, double flightTime, ProjectileType type) {
            this.entity = entity;
            this.trajectory = trajectory;
            this.flightTime = flightTime;
            this.type = type;
        }
    }

    /**
     * Trail particle whose motion advances in update(); its fade and removal depend only on
     * wall-clock time since spawnTime, with a LIFETIME of 1500 ms.
     */
    private static class TrailParticle {
        double x, y, z;
        double vx, vy, vz;
        float rotation;
        float rotationSpeed;
        long spawnTime;
        static final long LIFETIME = 1500;

        TrailParticle(double x, double y, double z, double vx, double vy, double vz, float rotation) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.vx = vx;
            this.vy = vy;
            this.vz = vz;
            this.rotation = rotation;
            // Initial spin is uniform in [-1, 1) and is added to rotation on each update.
            this.rotationSpeed = (float)(Math.random() * 2.0 - 1.0);
            this.spawnTime = System.currentTimeMillis();
        }

        void update() {
            x += vx;
            y += vy;
            z += vz;

            // A constant downward pull, applied before damping, so particles launched upward slow
            // and then sink.
            vy -= 0.0005;

            vx *= 0.98;
            vy *= 0.98;
            vz *= 0.98;

            rotation += rotationSpeed;
            // Spin decays by 1% per update, so it never fully stops within the lifetime.
            rotationSpeed *= 0.99f;
        }

        /**
         * Smoothstep fade-in over the first 10% (150 ms), full opacity until 50% (750 ms), then a
         * smoothstep fade-out to 0 at 1500 ms. At 1125 ms, progress is 0.75, t is 0.5 and alpha is
         * 0.5.
         */
        float getAlpha() {
            long elapsed = System.currentTimeMillis() - spawnTime;
            float progress = elapsed / (float)LIFETIME;

            if (progress < 0.1f) {
                float t = progress / 0.1f;
                return t * t * (3.0f - 2.0f * t);
            } else if (progress > 0.5f) {
                float t = (progress - 0.5f) / 0.5f;
                return 1.0f - (t * t * (3.0f - 2.0f * t));
            }

            return 1.0f;
        }

        boolean shouldRemove() {
            // Uses the same clock as getAlpha, so removal happens exactly when the fade reaches
            // zero.
            return System.currentTimeMillis() - spawnTime >= LIFETIME;
        }
    }
}
