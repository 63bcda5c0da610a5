/*
 * Draws short-lived textured sprites around a player who is hit. onAttack fills a shared particle
 * list through spawnParticles, and onRender3D prunes expired entries, then advances, fades and
 * draws each remaining one as a camera-facing quad. Enabling and disabling the module both clear
 * the list. A particle lives 3500 ms, and its alpha and drawn size follow the fade curve in
 * getAlpha.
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
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

@ModuleInfo(name = "HitParticles", category = ModuleCategory.COMBAT, description = "Партиклы при ударе игрока")
public class HitParticles extends Module {
    /**
     * Option order matters: getSelectedTexture maps index 0, 1 and 2 to Bloom, Star and Lightning.
     */
    public final ModeSetting texture = new ModeSetting("Текстура", this, "Bloom", "Star", "Lightning");
    public final BooleanSetting onlyCrits = new BooleanSetting("Только криты", "Только криты", this);
    public final SliderSetting particleCount = new SliderSetting("Количество", this, 20.0f, 5.0f, 50.0f, 1.0f);
    public final SliderSetting fallSpeed = new SliderSetting("Скорость падения", this, 0.2f, 0.0f, 1.0f, 0.01f);
    public final SliderSetting distance = new SliderSetting("Дальность", this, 0.08f, 0.01f, 0.3f, 0.01f);

    private static final class_2960 BLOOM_TEXTURE = class_2960.method_60655("adaptivevisuals", "textures/particles/bloom.png");
    private static final class_2960 STAR_TEXTURE = class_2960.method_60655("adaptivevisuals", "textures/particles/star.png");
    private static final class_2960 LIGHTNING_TEXTURE = class_2960.method_60655("adaptivevisuals", "textures/particles/lightning.png");

    /**
     * Shared by onAttack, which appends, and onRender3D, which removes, updates and draws; nothing
     * else touches it.
     */
    private final List<HitParticle> particles = new ArrayList<>();
    private final Random random = new Random();

    @Override
    public void onEnable() {
        super.onEnable();
        particles.clear();
    }

    @Override
    public void onDisable() {
        super.onDisable();
        particles.clear();
    }

    @EventHandler
    public void onAttack(EventAttack e) {
        // The explicit check stops particle spawning if the handler is still called while the
        // module is off.
        if (!isEnabled()) return; // Предотвращаем обработку при выключенном модуле
        
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        if (e.getTarget() instanceof class_1657 playerTarget) {
            if (onlyCrits.isEnabled()) {
                // Spawning is allowed only when every condition in this chain holds for the local
                // player; if any one fails, the hit spawns nothing.
                boolean isCrit = mc.field_1724.field_6017 > 0.0F
                        && !mc.field_1724.method_24828()
                        && !mc.field_1724.method_6101()
                        && !mc.field_1724.method_5799()
                        && !mc.field_1724.method_6059(class_1294.field_5919)
                        && mc.field_1724.method_5854() == null;
                if (!isCrit) return;
            }

            spawnParticles(playerTarget);
        }
    }

    @EventHandler
    public void onRender3D(EventRender3D e) {
        if (!isEnabled()) return; // Предотвращаем рендеринг при выключенном модуле
        
        if (mc.field_1724 == null || mc.field_1687 == null) return;
        if (particles.isEmpty()) return; // Если частиц нет, не выполняем рендеринг
        
        // Удаляем истекшие частицы
        Iterator<HitParticle> iterator = particles.iterator();
        while (iterator.hasNext()) {
            HitParticle particle = iterator.next();
            if (particle.shouldRemove()) {
                iterator.remove();
            }
        }
        
        // Если после удаления не осталось частиц, прекращаем рендеринг
        if (particles.isEmpty()) return;

        // The Iris check is repeated on every rendered frame, so switching shaders takes effect at
        // once.
        boolean irisActive = isIrisActive();
        boolean depthTestWasEnabled = GL11.glIsEnabled(GL11.GL_DEPTH_TEST);
        
        // With LEQUAL depth testing, world geometry can still hide particles, while the disabled
        // depth mask below stops particles from hiding each other.
        RenderSystem.enableDepthTest();
        RenderSystem.depthFunc(GL11.GL_LEQUAL);
        RenderSystem.enableBlend();
        
        if (irisActive) {
            // With a shader pack active, colour blending is additive (source alpha plus one), and
            // the framebuffer's alpha is replaced by the source alpha. Otherwise standard alpha
            // blending is used.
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

        // The client colour is read once per frame; each particle only swaps in its own alpha.
        int baseColor = TempColor.getClientColor().getRGB();
        class_2960 selectedTexture = getSelectedTexture();

        for (HitParticle particle : particles) {
            // Motion advances once per drawn frame, so each step of update happens per frame
            // rather than per elapsed time.
            particle.update();

            float alpha = particle.getAlpha();
            int finalColor = ColorUtility.getColor(
                    ColorUtility.red(baseColor),
                    ColorUtility.green(baseColor),
                    ColorUtility.blue(baseColor),
                    (int) (255 * alpha)
            );

            class_243 particlePos = new class_243(particle.x, particle.y, particle.z);
            // Size is scaled by alpha as well, so a particle shrinks while it fades; at alpha 0.5
            // a 0.3 sprite draws at 0.15.
            float particleSize = particle.size * alpha;
            drawBillboardParticle(particlePos, selectedTexture, finalColor, particleSize, particle.rotation);
        }

        GL11.glDepthMask(true);
        RenderSystem.defaultBlendFunc();
        
        // Only depth testing is put back to its state from before this method; blending is
        // switched off afterwards whatever its state was before.
        if (depthTestWasEnabled) {
            RenderSystem.enableDepthTest();
        } else {
            RenderSystem.disableDepthTest();
        }
        
        RenderSystem.disableBlend();
    }

    private void spawnParticles(class_1657 target) {
        // Particles start at 70% of the target's height above its base position; a target 1.8 tall
        // gives an offset of 1.26.
        class_243 spawnPos = target.method_19538().method_1031(0, target.method_17682() * 0.7, 0);
        int count = (int) particleCount.getValue();
        double maxDistance = distance.getValue();

        for (int i = 0; i < count; i++) {
            double angle = random.nextDouble() * Math.PI * 2;
            // Pitch spans -π/4 to π/4, so initial directions stay within 45° of horizontal.
            double pitch = (random.nextDouble() - 0.5) * Math.PI * 0.5;

            // The speed lies in [0, distance), so the Dallness ("Дальность") slider caps the first
            // step's length, 0.08 by default.
            double speed = random.nextDouble() * maxDistance;

            double vx = Math.cos(angle) * Math.cos(pitch) * speed;
            double vy = Math.sin(pitch) * speed;
            double vz = Math.sin(angle) * Math.cos(pitch) * speed;

            // Sizes fall in [0.2, 0.35) before the alpha scaling applied at draw time.
            float size = 0.2f + random.nextFloat() * 0.15f;

            particles.add(new HitParticle(
                    spawnPos.method_10216() + (random.nextDouble() - 0.5) * 0.3,
                    spawnPos.method_10214() + (random.nextDouble() - 0.5) * 0.3,
                    spawnPos.method_10215() + (random.nextDouble() - 0.5) * 0.3,
                    vx, vy, vz,
                    random.nextFloat() * 360,
                    size,
                    fallSpeed.getValue()
            ));
        }
    }

    private class_2960 getSelectedTexture() {
        // Any index outside 0 to 2 falls back to the bloom texture.
        return switch (texture.getIndex()) {
            case 0 -> BLOOM_TEXTURE;
            case 1 -> STAR_TEXTURE;
            case 2 -> LIGHTNING_TEXTURE;
            default -> BLOOM_TEXTURE;
        };
    }

    private boolean isIrisActive() {
        try {
            // Iris is queried by reflection, so the code does not need Iris on the classpath; if
            // the class or methods are missing, the exception leads to the fallback check.
            Class<?> irisApi = Class.forName("net.irisshaders.iris.api.v0.IrisApi");
            java.lang.reflect.Method getInstance = irisApi.getMethod("getInstance");
            Object instance = getInstance.invoke(null);
            java.lang.reflect.Method isShaderPackInUse = irisApi.getMethod("isShaderPackInUse");
            return (Boolean) isShaderPackInUse.invoke(instance);
        } catch (Exception e) {
            try {
                // The fallback compares a game option's value with class_5365.field_25429; if that
                // also throws, the result is false and normal alpha blending is used.
                return mc.field_1690.method_42534().method_41753() == class_5365.field_25429;
            } catch (Exception ex) {
                return false;
            }
        }
    }

    private void drawBillboardParticle(class_243 pos, class_2960 texture, int color, float size, float rotation) {
        // Drawing is skipped without a camera or, below, without a world matrix from
        // ProjectionUtility.lastWorldSpaceMatrix.
        if (texture == null || mc.method_1561().field_4686 == null) return;

        RenderSystem.setShaderTexture(0, texture);
        RenderSystem.setShader(class_10142.field_53880);

        class_4587.class_4665 entry = ua.zalnovex.api.util.render.ProjectionUtility.lastWorldSpaceMatrix;

        if (entry == null) return;

        class_243 cameraPos = mc.method_1561().field_4686.method_19326();
        // The basis is built from the direction to the camera: right is that direction crossed
        // with world up, and up is recomputed from right so that both are perpendicular to the
        // view line.
        class_243 toCamera = cameraPos.method_1020(pos).method_1029();
        class_243 up = new class_243(0, 1, 0);
        class_243 right = toCamera.method_1036(up).method_1029();
        up = right.method_1036(toCamera).method_1029();

        // The in-plane rotation turns the right/up pair by rotation degrees; at 90°, right becomes
        // the old up and up becomes the old negative right.
        if (rotation != 0) {
            double rotRad = Math.toRadians(rotation);
            double cosRot = Math.cos(rotRad);
            double sinRot = Math.sin(rotRad);
            class_243 newRight = right.method_1021(cosRot).method_1019(up.method_1021(sinRot));
            class_243 newUp = up.method_1021(cosRot).method_1020(right.method_1021(sinRot));
            right = newRight;
            up = newUp;
        }

        float halfSize = size / 2.0f;

        // Corners sit halfSize along ±right and ±up around the centre, so the quad's side is size
        // in world units.
        class_243 topLeft = pos.method_1019(right.method_1021(-halfSize)).method_1019(up.method_1021(halfSize));
        class_243 topRight = pos.method_1019(right.method_1021(halfSize)).method_1019(up.method_1021(halfSize));
        class_243 bottomRight = pos.method_1019(right.method_1021(halfSize)).method_1019(up.method_1021(-halfSize));
        class_243 bottomLeft = pos.method_1019(right.method_1021(-halfSize)).method_1019(up.method_1021(-halfSize));

        Matrix4f matrix = entry.method_23761();

        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1575);

        // Vertices go in clockwise order with UVs from (0,0) to (1,1), so each quad maps the whole
        // texture once.
        buffer.method_22918(matrix, (float) topLeft.field_1352, (float) topLeft.field_1351, (float) topLeft.field_1350).method_22913(0.0f, 0.0f).method_39415(color);
        buffer.method_22918(matrix, (float) topRight.field_1352, (float) topRight.field_1351, (float) topRight.field_1350).method_22913(1.0f, 0.0f).method_39415(color);
        buffer.method_22918(matrix, (float) bottomRight.field_1352, (float) bottomRight.field_1351, (float) bottomRight.field_1350).method_22913(1.0f, 1.0f).method_39415(color);
        buffer.method_22918(matrix, (float) bottomLeft.field_1352, (float) bottomLeft.field_1351, (float) bottomLeft.field_1350).method_22913(0.0f, 1.0f).method_39415(color);

        class_286.method_43433(buffer.method_60800());
    }

    private static class HitParticle {
        double x, y, z;
        double vx, vy, vz;
        float rotation;
        float rotationSpeed;
        float size;
        long spawnTime;
        double gravity;
        static final long LIFETIME = 3500;

        HitParticle(double x, double y, double z, double vx, double vy, double vz, float rotation, float size, double gravity) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.vx = vx;
            this.vy = vy;
            this.vz = vz;
            this.rotation = rotation;
            // Spin speed is drawn from [-5, 5) degrees per update and decays by 1% on each update.
            this.rotationSpeed = (float) (Math.random() * 10 - 5);
            this.size = size;
            this.gravity = gravity;
            this.spawnTime = System.currentTimeMillis();
        }

        void update() {
            x += vx;
            y += vy;
            z += vz;
            // Velocity is damped by 1.5% per update, and gravity pulls vy down by 0.002 ×
            // fallSpeed per update; with fallSpeed at 0, the particle only slows and drifts.
            vx *= 0.985;
            vy *= 0.985;
            vz *= 0.985;
            vy -= 0.002 * gravity;
            rotation += rotationSpeed;
            rotationSpeed *= 0.99f;
        }

        float getAlpha() {
            // Alpha ramps up over the first 10% of life (0 to 350 ms), holds at 1 until 70% (2450
            // ms), then falls linearly to 0 at 3500 ms. For example, at 175 ms the progress is
            // 0.05, giving alpha 0.5, and at 2975 ms the progress is 0.85, also giving alpha 0.5.
            long elapsed = System.currentTimeMillis() - spawnTime;
            float progress = (float) elapsed / LIFETIME;

            if (progress >= 1.0f) return 0.0f;
            if (progress < 0.1f) return progress / 0.1f;
            if (progress > 0.7f) return 1.0f - ((progress - 0.7f) / 0.3f);
            return 1.0f;
        }

        boolean shouldRemove() {
            // The strict comparison means a particle at exactly 3500 ms survives one more pass,
            // but getAlpha already returns 0 for it, so it is drawn invisible and at zero size.
            return (System.currentTimeMillis() - spawnTime) > LIFETIME;
        }
    }
}
