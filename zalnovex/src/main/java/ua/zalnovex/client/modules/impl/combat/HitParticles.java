/*
 * Spawns a burst of textured particles on a player when the local player attacks them, optionally
 * only when a set of critical-hit conditions holds, and draws those particles in the world each
 * frame. onAttack feeds spawnParticles, which appends to the shared particles list. onRender3D
 * then removes expired entries, advances the rest one step, and writes one textured quad per
 * visible particle into a single buffer, using the matrix from
 * ProjectionUtility.lastWorldSpaceMatrix. Each HitParticle fades by wall-clock age over 3500 ms,
 * while its motion advances once per render event. The blend mode depends on whether a shader pack
 * is detected, and that check is cached until the module is toggled.
 */
package ua.zalnovex.client.modules.impl.combat;

import com.mojang.blaze3d.systems.RenderSystem;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import meteordevelopment.orbit.EventHandler;

import net.minecraft.class_10142;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5365;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.events.impl.player.EventAttack;
import ua.zalnovex.api.events.impl.render.EventRender3D;
import ua.zalnovex.api.settings.impl.BooleanSetting;
import ua.zalnovex.api.settings.impl.ModeSetting;
import ua.zalnovex.api.settings.impl.SliderSetting;
import ua.zalnovex.api.util.color.ColorUtility;
import ua.zalnovex.api.util.render.ProjectionUtility;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

@ModuleInfo(name = "HitParticles", category = ModuleCategory.COMBAT, description = "Партиклы при ударе игрока")
public class HitParticles extends ua.zalnovex.client.modules.Module {

    /**
     * The mode index picks the texture in getSelectedTexture: 0 is Bloom, 1 is Star and 2 is
     * Lightning.
     */
    public final ModeSetting texture = new ModeSetting("Текстура", this, "Bloom", "Star", "Lightning");
    public final BooleanSetting onlyCrits = new BooleanSetting("Только криты", "Только криты", this);
    /**
     * Read as an int on each hit, so the default spawns 20 particles every time a player is
     * struck; the allowed range is 5 to 50.
     */
    public final SliderSetting particleCount = new SliderSetting("Количество", this, 20f, 5f, 50f, 1f);
    /**
     * Becomes each particle's gravity factor, fixed at spawn. Vertical velocity loses 0.002 times
     * this value per update, so 0.2 gives 0.0004 per step and 0 means no fall.
     */
    public final SliderSetting fallSpeed = new SliderSetting("Скорость падения", this, 0.2f, 0f, 1f, 0.01f);
    /**
     * Upper bound on a particle's initial speed, in world units per update; each particle draws a
     * random speed below it.
     */
    public final SliderSetting distance = new SliderSetting("Дальность", this, 0.08f, 0.01f, 0.3f, 0.01f);

    private static final class_2960 BLOOM_TEXTURE = class_2960.method_60655("adaptivevisuals", "textures/particles/bloom.png");
    private static final class_2960 STAR_TEXTURE = class_2960.method_60655("adaptivevisuals", "textures/particles/star.png");
    private static final class_2960 LIGHTNING_TEXTURE = class_2960.method_60655("adaptivevisuals", "textures/particles/lightning.png");

    /**
     * Shared between the event handlers: onAttack appends to it and onRender3D prunes and iterates
     * it. Both act only while mc.field_1724 and mc.field_1687 are non-null.
     */
    private final List<HitParticle> particles = new ArrayList<>();
    private final Random random = new Random();
    /**
     * Null means the shader-pack check has not run yet. onRender3D fills it once, and the toggle
     * handlers reset it so the next enable checks again.
     */
    private Boolean cachedIrisActive = null;

    @Override
    public void onEnable() {
        super.onEnable();
        // Starting empty means no particles from an earlier session are updated or drawn.
        particles.clear();
        cachedIrisActive = null;
    }

    @Override
    public void onDisable() {
        super.onDisable();
        particles.clear();
        cachedIrisActive = null;
    }

    @EventHandler
    public void onAttack(EventAttack e) {
        if (!isEnabled()) return;
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        // Only player targets spawn particles; any other target is ignored.
        if (e.getTarget() instanceof class_1657 playerTarget) {
            if (onlyCrits.isEnabled()) {
                // Critical-hit test on the local player: field_6017 must be positive, and
                // method_24828, method_6101, method_5799 and method_6059(class_1294.field_5919)
                // must all be false, with method_5854 returning null. If any condition fails, the
                // hit spawns nothing.
                boolean isCrit = mc.field_1724.field_6017 > 0.0f
                        && !mc.field_1724.method_24828()
                        && !mc.field_1724.method_6101()
                        && !mc.field_1724.method_5799()
                        && !mc.field_1724.method_6059(class_1294.field_5919)
                        && mc.field_1724.method_5854() == null;

                if (!isCrit) {
                    return;
                }
            }
            spawnParticles(playerTarget);
        }
    }

    @EventHandler
    public void onRender3D(EventRender3D e) {
        if (!isEnabled()) return;
        if (mc.field_1724 == null || mc.field_1687 == null) return;
        if (particles.isEmpty()) return;

        // Removal goes through the iterator because deleting from the list inside a for-each loop
        // would throw ConcurrentModificationException. Survivors advance one step per render
        // event, so their travel speed follows how often this handler fires.
        Iterator<HitParticle> iterator = particles.iterator();
        while (iterator.hasNext()) {
            HitParticle particle = iterator.next();

            if (particle.shouldRemove()) {
                iterator.remove();
                continue;
            }

            particle.update();
        }

        // Everything expired this frame, so no GL state is touched.
        if (particles.isEmpty()) {
            return;
        }

        if (cachedIrisActive == null) {
            cachedIrisActive = isIrisActive();
        }

        // Captured so the depth-test state can be put back exactly as it was found after drawing.
        boolean depthTestWasEnabled = GL11.glIsEnabled(GL11.GL_DEPTH_TEST);

        RenderSystem.enableDepthTest();
        RenderSystem.depthFunc(GL11.GL_LEQUAL);
        RenderSystem.enableBlend();

        // With a shader pack, color uses source alpha against ONE, adding particle light onto the
        // scene, and alpha is written as the source alpha. Otherwise standard alpha-over blending
        // applies.
        if (cachedIrisActive) {
            RenderSystem.blendFuncSeparate(
                    com.mojang.blaze3d.platform.GlStateManager.SrcFactor.SRC_ALPHA,
                    com.mojang.blaze3d.platform.GlStateManager.DstFactor.ONE,
                    com.mojang.blaze3d.platform.GlStateManager.SrcFactor.ONE,
                    com.mojang.blaze3d.platform.GlStateManager.DstFactor.ZERO
            );
        } else {
            RenderSystem.blendFunc(
                    GL11.GL_SRC_ALPHA,
                    GL11.GL_ONE_MINUS_SRC_ALPHA
            );
        }

        // Depth writes are off so overlapping translucent quads do not hide one another, while
        // depth testing with LEQUAL still lets world geometry hide them.
        GL11.glDepthMask(false);

        // Read once per frame, so every particle shares the current client color and differs only
        // in alpha.
        int baseColor = TempColor.getClientColor().getRGB();
        class_2960 selectedTexture = getSelectedTexture();
        RenderSystem.setShaderTexture(0, selectedTexture);
        RenderSystem.setShader(class_10142.field_53880);

        class_4587.class_4665 entry = ProjectionUtility.lastWorldSpaceMatrix;
        // Without a captured world matrix or a camera nothing is drawn, but the state restore
        // below still runs.
        if (entry != null && mc.method_1561().field_4686 != null) {
            class_243 cameraPos = mc.method_1561().field_4686.method_19326();
            Matrix4f matrix = entry.method_23761();
            class_287 buffer = class_289.method_1348().method_60827(
                    class_293.class_5596.field_27382,
                    class_290.field_1575
            );
            // An empty buffer cannot be ended, so it is drawn only when a particle went in.
            boolean added = false;

            for (HitParticle particle : particles) {
                float alpha = particle.getAlpha();

                // Near-invisible particles are skipped. This also covers a particle that reached
                // its lifetime between the prune loop and here, for which getAlpha returns 0.
                if (alpha < 0.01f) continue;

                // An alpha of 0.5 gives an alpha byte of 127.
                int finalColor = ColorUtility.getColor(
                        ColorUtility.red(baseColor),
                        ColorUtility.green(baseColor),
                        ColorUtility.blue(baseColor),
                        (int)(255 * alpha)
                );

                class_243 pos = new class_243(particle.x, particle.y, particle.z);
                // Size scales with alpha, so a particle grows during the fade-in and shrinks while
                // fading out; size 0.3 at alpha 0.5 is drawn at 0.15.
                float size = particle.size * alpha;

                addParticleToBuffer(buffer, matrix, pos, cameraPos, finalColor, size, particle.rotation);
                added = true;
            }

            if (added) class_286.method_43433(buffer.method_60800());
        }

        GL11.glDepthMask(true);
        RenderSystem.defaultBlendFunc();

        // Returns depth testing to the state captured before drawing.
        if (depthTestWasEnabled) {
            RenderSystem.enableDepthTest();
        } else {
            RenderSystem.disableDepthTest();
        }

        RenderSystem.disableBlend();
    }

    private void spawnParticles(class_1657 target) {
        // The origin is method_19538() raised by 0.7 times method_17682() on the second axis. Each
        // particle then gets a random offset of up to ±0.15 on every axis.
        class_243 spawnPos = target.method_19538().method_1031(0, target.method_17682() * 0.7, 0);
        int count = (int) particleCount.getValue();
        double maxDistance = distance.getValue();

        for (int i = 0; i < count; i++) {
            double angle = random.nextDouble() * Math.PI * 2;
            // Pitch lies in [-π/4, π/4), so bursts spread sideways more than up or down.
            double pitch = (random.nextDouble() - 0.5) * Math.PI * 0.5;
            double speed = random.nextDouble() * maxDistance;

            // The direction has length 1 before scaling, so the velocity magnitude equals speed.
            // For example, angle 0, pitch 0 and speed 0.05 give (0.05, 0, 0).
            double vx = Math.cos(angle) * Math.cos(pitch) * speed;
            double vy = Math.sin(pitch) * speed;
            double vz = Math.sin(angle) * Math.cos(pitch) * speed;

            // Base size lies in [0.2, 0.35) world units.
            float size = 0.2f + random.nextFloat() * 0.15f;

            particles.add(new HitParticle(
                    spawnPos.field_1352 + (random.nextDouble() - 0.5) * 0.3,
                    spawnPos.field_1351 + (random.nextDouble() - 0.5) * 0.3,
                    spawnPos.field_1350 + (random.nextDouble() - 0.5) * 0.3,
                    vx, vy, vz,
                    random.nextFloat() * 360,
                    size,
                    fallSpeed.getValue()
            ));
        }
    }

    private class_2960 getSelectedTexture() {
        // Index 0, and any index outside 1..2, falls through to the bloom texture.
        return switch (texture.getIndex()) {
            case 1 -> STAR_TEXTURE;
            case 2 -> LIGHTNING_TEXTURE;
            default -> BLOOM_TEXTURE;
        };
    }

    private boolean isIrisActive() {
        // Queries the Iris API through reflection so the module runs without Iris present. Any
        // failure, such as the class not being found, drops to the fallback.
        try {
            Class<?> irisApi = Class.forName("net.irisshaders.iris.api.v0.IrisApi");
            Method getInstance = irisApi.getMethod("getInstance");
            Object instance = getInstance.invoke(null);
            Method isShaderPackInUse = irisApi.getMethod("isShaderPackInUse");
            return (Boolean) isShaderPackInUse.invoke(instance);
        } catch (Exception e) {
            try {
                // The fallback compares a value reached from mc.field_1690 against
                // class_5365.field_25429; if that also throws, no shader pack is assumed.
                return mc.field_1690.method_42534().method_41753() == class_5365.field_25429;
            } catch (Exception ex) {
                return false;
            }
        }
    }

    private void addParticleToBuffer(class_287 buffer, Matrix4f matrix, class_243 pos, class_243 cameraPos,
                                     int color, float size, float rotation) {
        // Axes are derived from the direction from pos toward cameraPos and a fixed (0,1,0)
        // reference, giving a right and up pair for the quad.
        class_243 toCamera = cameraPos.method_1020(pos).method_1029();

        class_243 up = new class_243(0, 1, 0);
        class_243 right = toCamera.method_1036(up).method_1029();
        up = right.method_1036(toCamera).method_1029();

        // Rotates both axes by the rotation angle in degrees. At 90, cos is 0 and sin is 1, so
        // right becomes the old up and up becomes the old right negated. A rotation of exactly
        // zero skips the trigonometry.
        if (rotation != 0) {
            double rotRad = Math.toRadians(rotation);
            double cosRot = Math.cos(rotRad);
            double sinRot = Math.sin(rotRad);

            class_243 newRight = right.method_1021(cosRot).method_1019(up.method_1021(sinRot));
            class_243 newUp = up.method_1021(cosRot).method_1020(right.method_1021(sinRot));

            right = newRight;
            up = newUp;
        }

        // Corners sit halfSize along ±right and ±up from pos, so the quad is size wide and tall
        // and centred on the particle.
        float halfSize = size / 2;

        class_243 topLeft = pos.method_1019(right.method_1021(-halfSize)).method_1019(up.method_1021(halfSize));
        class_243 topRight = pos.method_1019(right.method_1021(halfSize)).method_1019(up.method_1021(halfSize));
        class_243 bottomRight = pos.method_1019(right.method_1021(halfSize)).method_1019(up.method_1021(-halfSize));
        class_243 bottomLeft = pos.method_1019(right.method_1021(-halfSize)).method_1019(up.method_1021(-halfSize));

        // Vertices go in the order top-left, top-right, bottom-right, bottom-left, with texture
        // coordinates (0,0), (1,0), (1,1), (0,1), mapping the whole texture onto the quad; all
        // four carry the same color.
        buffer.method_22918(matrix, (float)topLeft.field_1352, (float)topLeft.field_1351, (float)topLeft.field_1350)
                .method_22913(0, 0).method_39415(color);
        buffer.method_22918(matrix, (float)topRight.field_1352, (float)topRight.field_1351, (float)topRight.field_1350)
                .method_22913(1, 0).method_39415(color);
        buffer.method_22918(matrix, (float)bottomRight.field_1352, (float)bottomRight.field_1351, (float)bottomRight.field_1350)
                .method_22913(1, 1).method_39415(color);
        buffer.method_22918(matrix, (float)bottomLeft.field_1352, (float)bottomLeft.field_1351, (float)bottomLeft.field_1350)
                .method_22913(0, 1).method_39415(color);
    }

    /**
     * Uses the same quad geometry as addParticleToBuffer, but binds the texture and shader itself
     * and draws a single quad in its own buffer immediately. It returns without drawing if the
     * texture, camera or world matrix is missing.
     */
    private void drawBillboardParticle(class_243 pos, class_2960 texture, int color, float size, float rotation) {
        if (texture == null) return;
        if (mc.method_1561().field_4686 == null) return;

        RenderSystem.setShaderTexture(0, texture);
        RenderSystem.setShader(class_10142.field_53880);

        class_4587.class_4665 entry = ProjectionUtility.lastWorldSpaceMatrix;
        if (entry == null) return;

        class_243 cameraPos = mc.method_1561().field_4686.method_19326();
        class_243 toCamera = cameraPos.method_1020(pos).method_1029();

        class_243 up = new class_243(0, 1, 0);
        class_243 right = toCamera.method_1036(up).method_1029();
        up = right.method_1036(toCamera).method_1029();

        if (rotation != 0) {
            double rotRad = Math.toRadians(rotation);
            double cosRot = Math.cos(rotRad);
            double sinRot = Math.sin(rotRad);

            class_243 newRight = right.method_1021(cosRot).method_1019(up.method_1021(sinRot));
            class_243 newUp = up.method_1021(cosRot).method_1020(right.method_1021(sinRot));

            right = newRight;
            up = newUp;
        }

        float halfSize = size / 2;

        class_243 topLeft = pos.method_1019(right.method_1021(-halfSize)).method_1019(up.method_1021(halfSize));
        class_243 topRight = pos.method_1019(right.method_1021(halfSize)).method_1019(up.method_1021(halfSize));
        class_243 bottomRight = pos.method_1019(right.method_1021(halfSize)).method_1019(up.method_1021(-halfSize));
        class_243 bottomLeft = pos.method_1019(right.method_1021(-halfSize)).method_1019(up.method_1021(-halfSize));

        Matrix4f matrix = entry.method_23761();
        class_287 buffer = class_289.method_1348().method_60827(
                class_293.class_5596.field_27382,
                class_290.field_1575
        );

        buffer.method_22918(matrix, (float)topLeft.field_1352, (float)topLeft.field_1351, (float)topLeft.field_1350)
                .method_22913(0, 0).method_39415(color);
        buffer.method_22918(matrix, (float)topRight.field_1352, (float)topRight.field_1351, (float)topRight.field_1350)
                .method_22913(1, 0).method_39415(color);
        buffer.method_22918(matrix, (float)bottomRight.field_1352, (float)bottomRight.field_1351, (float)bottomRight.field_1350)
                .method_22913(1, 1).method_39415(color);
        buffer.method_22918(matrix, (float)bottomLeft.field_1352, (float)bottomLeft.field_1351, (float)bottomLeft.field_1350)
                .method_22913(0, 1).method_39415(color);

        class_286.method_43433(buffer.method_60800());
    }

    /**
     * Holds one particle's position, per-update velocity, spin and spawn time. Motion is
     * step-based, while fading and expiry are measured in milliseconds since spawnTime.
     */
    private static class HitParticle {
        double x, y, z;
        double vx, vy, vz;
        float rotation;
        float rotationSpeed;
        float size;
        long spawnTime;
        double gravity;

        static final long LIFETIME = 3500;

        HitParticle(double x, double y, double z, double vx, double vy, double vz,
                    float rotation, float size, double gravity) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.vx = vx;
            this.vy = vy;
            this.vz = vz;
            this.rotation = rotation;
            // Spin starts in [-5, 5) degrees per update and is drawn from Math.random, not the
            // module's Random.
            this.rotationSpeed = (float)(Math.random() * 10 - 5);
            this.size = size;
            this.gravity = gravity;
            this.spawnTime = System.currentTimeMillis();
        }

        /**
         * Moves by the current velocity first, then damps it and applies gravity, so the new
         * velocity takes effect on the next call. Example: vy 0.05 with gravity 0.2 becomes
         * 0.05×0.985−0.0004 = 0.04885.
         */
        void update() {
            x += vx;
            y += vy;
            z += vz;

            // Замедление
            vx *= 0.985;
            vy *= 0.985;
            vz *= 0.985;

            // Гравитация
            vy -= 0.002 * gravity;

            rotation += rotationSpeed;
            // Spin decays by 1% per update, so rotation slows but never stops exactly.
            rotationSpeed *= 0.99f;
        }

        /**
         * Fades in over the first 10% of LIFETIME (350 ms), holds at 1, then fades out over the
         * last 30% (from 2450 ms). At 175 ms alpha is 0.5; at 2975 ms progress is 0.85, so alpha
         * is 1 − 0.15/0.3 = 0.5.
         */
        float getAlpha() {
            long elapsed = System.currentTimeMillis() - spawnTime;
            float progress = elapsed / (float) LIFETIME;

            if (progress >= 1.0f) return 0f;

            if (progress < 0.1f) {
                return progress / 0.1f;
            }

            if (progress > 0.7f) {
                return 1.0f - ((progress - 0.7f) / 0.3f);
            }

            return 1.0f;
        }

        /**
         * Uses strictly greater than LIFETIME, so a particle exactly 3500 ms old is kept, but
         * getAlpha gives 0 and it is not drawn.
         */
        boolean shouldRemove() {
            return System.currentTimeMillis() - spawnTime > LIFETIME;
        }
    }
}
