/*
 * Keeps a map from chunk positions to lists of drifting particles that covers the 3×3 grid around
 * the player, and draws them on each EventRender3D as camera-facing textured quads. onEnable fills
 * the grid. On each render, onRender3D applies texture and count setting changes and calls
 * updateChunks to fade out lists that left the grid and add lists for new keys. It then prunes
 * particles whose fade-out finished, updates and refills the rest, and batches the quads by
 * texture into one buffer per texture. While the module runs, a particle leaves its list only
 * after startFadeOut and the 1000 ms fade; disable and the initial fill clear the map outright. A
 * second particle kind, FireFlyParticle, has its own list, spawn logic, trails and per-quad
 * drawing through drawBillboardParticle.
 */
package ua.zalnovex.client.modules.impl.visuals;

import com.mojang.blaze3d.systems.RenderSystem;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import meteordevelopment.orbit.EventHandler;

import net.minecraft.class_10142;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_5365;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

import ua.zalnovex.Client;
import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.events.impl.render.EventRender3D;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.settings.impl.BooleanSetting;
import ua.zalnovex.api.settings.impl.ModeSetting;
import ua.zalnovex.api.settings.impl.SliderSetting;
import ua.zalnovex.api.util.color.ColorUtility;
import ua.zalnovex.api.util.render.ProjectionUtility;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

@ModuleInfo(name = "Particles", category = ModuleCategory.VISUALS, description = "Летающие партиклы по миру")
public class Particles extends ua.zalnovex.client.modules.Module {
    /**
     * Mode indexes follow this order, 0 to 5. Index 5, Random, makes getTextureForParticle and
     * updateParticleTextures pick a texture for each particle through getRandomTexture.
     */
    public final ModeSetting texture = new ModeSetting("Текстура", this,
            "Bloom", "Star", "Lightning", "Dollar", "Snow", "Random");
    /**
     * The slider allows up to 100, but onRender3D caps the per-chunk target at 16, and so do newly
     * entered chunks. Only the initial fill uses the raw value.
     */
    public final SliderSetting particleCount = new SliderSetting("Количество", this, 30.0f, 10.0f, 100.0f, 1.0f);
    /**
     * Base quad edge in world units. onRender3D scales it by 0.8 to 1.34 and by the particle's
     * alpha, the Iris glow pass by 1.5, and the firefly layers by 1.2, 0.7 and 0.35.
     */
    public final SliderSetting particleSize = new SliderSetting("Размер", this, 0.5f, 0.1f, 2.0f, 0.1f);
    /**
     * Read by BloomParticle.update: when on, a particle whose new position fails method_22347 is
     * put back to its drift height and its gravity offset vy is zeroed.
     */
    public final BooleanSetting collision = new BooleanSetting("Коллизия", this);
    /**
     * Added as gravity × 0.01 to each particle's vy on every update call, so at -1 a particle
     * sinks 0.01 further on each frame.
     */
    public final SliderSetting gravity = new SliderSetting("Гравитация", this, 0.0f, -1.0f, 1.0f, 0.05f);

    /**
     * A particle's identifier decides which per-texture batch it is drawn in.
     */
    private static final class_2960 BLOOM_TEXTURE = class_2960.method_60655("adaptivevisuals", "textures/particles/bloom.png");
    private static final class_2960 STAR_TEXTURE = class_2960.method_60655("adaptivevisuals", "textures/particles/star.png");
    private static final class_2960 LIGHTNING_TEXTURE = class_2960.method_60655("adaptivevisuals", "textures/particles/lightning.png");
    private static final class_2960 DOLLAR_TEXTURE = class_2960.method_60655("adaptivevisuals", "textures/particles/dollar.png");
    private static final class_2960 SNOW_TEXTURE = class_2960.method_60655("adaptivevisuals", "textures/particles/snow.png");
    /**
     * Points at the same image as BLOOM_TEXTURE, so both draw the same picture.
     */
    private static final class_2960 FIREFLY_TEXTURE = class_2960.method_60655("adaptivevisuals", "textures/particles/bloom.png");

    /**
     * Particle lists keyed by chunk position. Keys outside the current 3×3 grid stay here while
     * their particles fade, and updateChunks drops them once every particle reports shouldRemove.
     */
    private final Map<class_1923, List<BloomParticle>> chunkParticles = new HashMap<>();
    private final Random random = new Random();
    /**
     * Key at the last updateChunks rebuild; null forces a rebuild on the next render.
     */
    private class_1923 lastPlayerChunk = null;
    /**
     * Moves only when the player has gone more than Y_UPDATE_THRESHOLD from it, so slow climbing
     * adds up: from 64, reaching 75 triggers the height refresh and sets it to 75.
     */
    private double lastPlayerY = 0.0;
    /**
     * -1 matches no mode index, so the first render reassigns every particle's texture.
     */
    private int lastTextureIndex = -1;
    /**
     * Last applied per-chunk target. onEnable stores the raw slider value while onRender3D
     * compares against the value capped at 16, so a raw 30 makes the first render call
     * adjustParticleCount(16).
     */
    private int lastParticleCount = 30;
    /**
     * null means not yet checked. onRender3D fills it once, and enable and disable reset it, so
     * toggling the module picks up a shader pack change.
     */
    private Boolean cachedIrisActive = null;

    /**
     * Grid half-width: dx and dz run from -1 to 1, giving 9 chunk keys.
     */
    private static final int CHUNK_RADIUS = 1;
    /**
     * Spawn band relative to the player's height: from 5 below to 20 above, a 25-block span.
     */
    private static final double HEIGHT_ABOVE = 20.0;
    private static final double HEIGHT_BELOW = 5.0;
    private static final double Y_UPDATE_THRESHOLD = 10.0;
    /**
     * Peak horizontal sway of a particle around its origin on each axis; VERTICAL_DRIFT is the
     * peak vertical sway.
     */
    private static final double MAX_DRIFT_DISTANCE = 2.0;
    private static final double VERTICAL_DRIFT = 1.5;
    /**
     * Cap on particles counted in one onRender3D pass before refilling stops. With the cap of 16
     * per key, 9 keys need at most 144.
     */
    private static final int MAX_PARTICLES = 150;

    @Override
    public void onEnable() {
        super.onEnable();
        cachedIrisActive = null;
        // Without a player nothing is filled and lastPlayerChunk stays null as disable left it, so
        // the first render with a player builds the grid through updateChunks instead.
        if (mc.field_1724 != null) {
            lastPlayerChunk = new class_1923(mc.field_1724.method_24515());
            lastPlayerY = mc.field_1724.method_23318();
            lastParticleCount = (int) particleCount.getValue();
            initChunkParticles();
        }
    }

    @Override
    public void onDisable() {
        super.onDisable();
        chunkParticles.clear();
        // With the lists gone, the next enable must build them even in the same chunk.
        lastPlayerChunk = null;
        cachedIrisActive = null;
    }

    /**
     * Clears the map and fills all 9 keys around the player with particleCount.getValue() attempts
     * each, with no cap. Failed placements are dropped, so a list can be shorter than the count.
     * Example: a value of 30 asks for 270 particles before onRender3D trims each list toward 16.
     */
    private void initChunkParticles() {
        chunkParticles.clear();
        if (mc.field_1724 == null) return;

        class_1923 playerChunk = new class_1923(mc.field_1724.method_24515());
        int count = (int) particleCount.getValue();
        for (int dx = -CHUNK_RADIUS; dx <= CHUNK_RADIUS; dx++) {
            for (int dz = -CHUNK_RADIUS; dz <= CHUNK_RADIUS; dz++) {
                class_1923 chunkPos = new class_1923(playerChunk.field_9181 + dx, playerChunk.field_9180 + dz);
                List<BloomParticle> particles = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    BloomParticle particle = createParticleInChunk(chunkPos);
                    if (particle != null) {
                        particles.add(particle);
                    }
                }

                chunkParticles.put(chunkPos, particles);
            }
        }
    }

    /**
     * Tries up to 30 random points inside the key's 16 × 16 block area and within the 25-block
     * band around the player's height. It returns the first point whose block passes method_22347,
     * or null after 30 misses or when there is no player or world. Example: at playerY 64, y is
     * drawn from 59 to 84. Callers skip null, and the refill loop in onRender3D stops on it.
     */
    private BloomParticle createParticleInChunk(class_1923 chunkPos) {
        if (mc.field_1724 == null || mc.field_1687 == null) return null;

        double playerY = mc.field_1724.method_23318();

        for (int attempt = 0; attempt < 30; attempt++) {
            double x = chunkPos.method_8326() + random.nextDouble() * 16;
            double y = playerY - HEIGHT_BELOW + random.nextDouble() * (HEIGHT_ABOVE + HEIGHT_BELOW);
            double z = chunkPos.method_8328() + random.nextDouble() * 16;

            class_2338 pos = class_2338.method_49637(x, y, z);
            if (mc.field_1687.method_22347(pos)) {
                return new BloomParticle(x, y, z, getTextureForParticle());
            }
        }
        return null;
    }

    /**
     * Reassigns the texture of every stored particle after a mode change, fading ones included. In
     * Random mode each particle gets its own pick; otherwise all get the selected identifier.
     */
    private void updateParticleTextures() {
        for (List<BloomParticle> particles : chunkParticles.values()) {
            for (BloomParticle particle : particles) {
                if (texture.getIndex() == 5) {
                    particle.texture = getRandomTexture();
                } else {
                    particle.texture = getSelectedTexture();
                }
            }
        }
    }

    /**
     * Does nothing unless the player changed chunk key or moved more than 10 blocks from
     * lastPlayerY. Then it fades particles far outside the new height band, fades lists whose keys
     * left the grid, and creates lists for grid keys not yet in the map.
     */
    private void updateChunks() {
        if (mc.field_1724 == null) return;

        class_1923 currentChunk = new class_1923(mc.field_1724.method_24515());
        double currentY = mc.field_1724.method_23318();

        boolean chunkChanged = lastPlayerChunk == null || !lastPlayerChunk.equals(currentChunk);
        boolean yChanged = Math.abs(currentY - lastPlayerY) > Y_UPDATE_THRESHOLD;

        if (chunkChanged || yChanged) {
            Set<class_1923> neededChunks = new HashSet<>();
            for (int dx = -CHUNK_RADIUS; dx <= CHUNK_RADIUS; dx++) {
                for (int dz = -CHUNK_RADIUS; dz <= CHUNK_RADIUS; dz++) {
                    neededChunks.add(new class_1923(currentChunk.field_9181 + dx, currentChunk.field_9180 + dz));
                }
            }

            if (yChanged) {
                for (List<BloomParticle> particles : chunkParticles.values()) {
                    for (BloomParticle particle : particles) {
                        // The fade band is the spawn band widened by the threshold: at currentY
                        // 80, origins below 65 or above 110 fade.
                        if (particle.originY < currentY - HEIGHT_BELOW - Y_UPDATE_THRESHOLD ||
                                particle.originY > currentY + HEIGHT_ABOVE + Y_UPDATE_THRESHOLD) {
                            particle.startFadeOut();
                        }
                    }
                }
                lastPlayerY = currentY;
            }

            // Out-of-grid keys are faded each time this runs. startFadeOut keeps the first start
            // time, so repeated calls don't restart the fade.
            Iterator<Map.Entry<class_1923, List<BloomParticle>>> iterator = chunkParticles.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<class_1923, List<BloomParticle>> entry = iterator.next();
                if (!neededChunks.contains(entry.getKey())) {
                    for (BloomParticle particle : entry.getValue()) {
                        particle.startFadeOut();
                    }

                    // An empty list counts as all removed. Because onRender3D prunes finished
                    // particles on each frame, an out-of-grid list usually empties and its key is
                    // dropped on the next chunk or height change, not sooner.
                    boolean allRemoved = true;
                    for (BloomParticle particle : entry.getValue()) {
                        if (!particle.shouldRemove()) {
                            allRemoved = false;
                            break;
                        }
                    }

                    if (allRemoved) {
                        iterator.remove();
                    }
                }
            }

            // Only missing keys get new lists. A grid key still present while its old particles
            // fade keeps that list, and onRender3D refills it.
            for (class_1923 chunkPos : neededChunks) {
                if (!chunkParticles.containsKey(chunkPos)) {
                    List<BloomParticle> particles = new ArrayList<>();
                    // The same cap of 16 as the per-chunk target in onRender3D.
                    int count = Math.min((int) particleCount.getValue(), 16);
                    for (int i = 0; i < count; i++) {
                        BloomParticle particle = createParticleInChunk(chunkPos);
                        if (particle != null) {
                            particles.add(particle);
                        }
                    }
                    chunkParticles.put(chunkPos, particles);
                }
            }

            // Stored only on a rebuild, so the next call compares against the key seen at this
            // rebuild.
            lastPlayerChunk = currentChunk;
        }
    }

    @EventHandler
    public void onRender3D(EventRender3D e) {
        if (!isEnabled()) return;
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        // The check runs once per enable period; later frames reuse the cached answer.
        if (cachedIrisActive == null) {
            cachedIrisActive = isIrisActive();
        }

        int currentTextureIndex = texture.getIndex();
        if (lastTextureIndex != currentTextureIndex) {
            updateParticleTextures();
            lastTextureIndex = currentTextureIndex;
        }

        // The target per key is capped at 16 whatever the slider shows. A change in the capped
        // value rescales the existing lists before the chunk bookkeeping runs.
        int currentParticleCount = (int) particleCount.getValue();
        currentParticleCount = Math.min(currentParticleCount, 16);

        if (lastParticleCount != currentParticleCount) {
            adjustParticleCount(currentParticleCount);
            lastParticleCount = currentParticleCount;
        }

        // Runs after the count adjustment, so lists it creates get the same capped target as the
        // adjusted ones.
        updateChunks();

        // Rebuilt here because updateChunks computes the grid only when it rebuilds.
        class_1923 currentChunk = new class_1923(mc.field_1724.method_24515());
        Set<class_1923> activeChunks = new HashSet<>();
        for (int dx = -CHUNK_RADIUS; dx <= CHUNK_RADIUS; dx++) {
            for (int dz = -CHUNK_RADIUS; dz <= CHUNK_RADIUS; dz++) {
                activeChunks.add(new class_1923(currentChunk.field_9181 + dx, currentChunk.field_9180 + dz));
            }
        }

        // Counts live particles across lists in HashMap iteration order. The 150 cap is checked
        // against the running total, so lists visited later may be left short when the cap is hit.
        // Fading particles still count, both here and in particles.size(), until their fade ends.
        int totalParticles = 0;
        for (Map.Entry<class_1923, List<BloomParticle>> entry : chunkParticles.entrySet()) {
            List<BloomParticle> particles = entry.getValue();

            Iterator<BloomParticle> iterator = particles.iterator();
            while (iterator.hasNext()) {
                BloomParticle particle = iterator.next();
                // Finished particles are removed before update runs, so removed particles aren't
                // moved.
                if (particle.shouldRemove()) {
                    iterator.remove();
                } else {
                    particle.update();
                    totalParticles++;
                }
            }

            // Refills only grid keys; out-of-grid lists are left to empty. A null from
            // createParticleInChunk ends this key's refill for the frame, so a key with no passing
            // positions costs at most 30 tries per frame.
            if (activeChunks.contains(entry.getKey()) && totalParticles < MAX_PARTICLES) {
                while (particles.size() < currentParticleCount && totalParticles < MAX_PARTICLES) {
                    BloomParticle particle = createParticleInChunk(entry.getKey());
                    if (particle != null) {
                        particles.add(particle);
                        totalParticles++;
                    } else {
                        break;
                    }
                }
            }
        }

        // Depth-test state is saved for restoring at the end. Depth writes are turned off so
        // overlapping translucent quads don't hide each other.
        boolean depthTestWasEnabled = GL11.glIsEnabled(GL11.GL_DEPTH_TEST);
        RenderSystem.enableDepthTest();
        RenderSystem.depthFunc(GL11.GL_LEQUAL);

        RenderSystem.enableBlend();
        // With Iris, color is added as source × alpha onto the target and the target's alpha is
        // replaced by the source's. Otherwise standard alpha blending is used.
        if (cachedIrisActive) {
            RenderSystem.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ONE, GL11.GL_ZERO);
        } else {
            RenderSystem.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        }

        GL11.glDepthMask(false);

        // With Iris, startColor is the client color brightened by 100 per channel, capped at 255
        // and fully opaque, and endColor is the client color itself; for example (200, 50, 30)
        // gives a start of (255, 150, 130). Without Iris both keep the client hue, at alpha 200
        // and 100.
        int baseColor = TempColor.getClientColor().getRGB();
        int startColor, endColor;

        if (cachedIrisActive) {
            int brightRed = Math.min(255, ColorUtility.red(baseColor) + 100);
            int brightGreen = Math.min(255, ColorUtility.green(baseColor) + 100);
            int brightBlue = Math.min(255, ColorUtility.blue(baseColor) + 100);
            startColor = ColorUtility.getColor(brightRed, brightGreen, brightBlue, 255);
            endColor = baseColor;
        } else {
            startColor = ColorUtility.getColor(ColorUtility.red(baseColor), ColorUtility.green(baseColor), ColorUtility.blue(baseColor), 200);
            endColor = ColorUtility.getColor(ColorUtility.red(baseColor), ColorUtility.green(baseColor), ColorUtility.blue(baseColor), 100);
        }

        // Grouping by texture lets each texture be bound once and drawn from a single buffer.
        Map<class_2960, List<BloomParticle>> particlesByTexture = new HashMap<>();
        int particleIndex = 0;
        for (List<BloomParticle> particles : chunkParticles.values()) {
            for (BloomParticle particle : particles) {
                particlesByTexture.computeIfAbsent(particle.texture, k -> new ArrayList<>()).add(particle);
                particleIndex++;
            }
        }

        // Without a saved world matrix or a camera nothing is drawn, but the GL state below is
        // still restored.
        class_4587.class_4665 entry = ProjectionUtility.lastWorldSpaceMatrix;
        if (entry != null && mc.method_1561().field_4686 != null) {
            class_243 cameraPos = mc.method_1561().field_4686.method_19326();
            Matrix4f matrix = entry.method_23761();

            for (Map.Entry<class_2960, List<BloomParticle>> textureEntry : particlesByTexture.entrySet()) {
                RenderSystem.setShaderTexture(0, textureEntry.getKey());
                RenderSystem.setShader(class_10142.field_53880);

                // One buffer per texture group; each particle adds four vertices through
                // addParticleToBuffer.
                class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1575);

                int idx = 0;
                int vertexCount = 0;
                for (BloomParticle particle : textureEntry.getValue()) {
                    float alpha = particle.getAlpha();
                    // Nearly invisible particles are skipped and don't advance idx.
                    if (alpha < 0.01f) continue;

                    // idx % 10 cycles the color mix between startColor and endColor from 0 to 0.9
                    // and the size factor from 0.8 to 1.34. The color's alpha and the size both
                    // scale with the particle alpha. Example: particleSize 0.5, idx 3 and alpha 1
                    // give mix 0.3 and size 0.5 × 0.98 = 0.49.
                    float blend = (idx % 10) * 0.1f;
                    int color = ColorUtility.blend(startColor, endColor, blend);
                    int finalColor = ColorUtility.getColor(ColorUtility.red(color), ColorUtility.green(color), ColorUtility.blue(color),
                            (int) (ColorUtility.alpha(color) * alpha));

                    class_243 particlePos = new class_243(particle.x, particle.y, particle.z);
                    float size = (float) (particleSize.getValue() * (0.8 + (idx % 10) * 0.06) * alpha);

                    addParticleToBuffer(buffer, matrix, particlePos, cameraPos, finalColor, size);
                    idx++;
                    vertexCount++;
                }

                // A group whose particles were all skipped issues no draw.
                if (vertexCount > 0) {
                    class_286.method_43433(buffer.method_60800());
                }
            }

            // Iris-only second pass. It draws a bloom quad of 1.5 × particleSize × alpha over
            // every particle with alpha of at least 0.3, in the plain client color with alpha
            // ((idx % 10) × 8 + 40) × alpha, which runs from 40 to 112 at full alpha. Example: idx
            // 7 and alpha 0.5 give size 0.75 × particleSize and alpha 48.
            if (cachedIrisActive) {
                RenderSystem.setShaderTexture(0, BLOOM_TEXTURE);
                RenderSystem.setShader(class_10142.field_53880);

                class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1575);

                int idx = 0;
                int glowVertexCount = 0;
                for (List<BloomParticle> particles : chunkParticles.values()) {
                    for (BloomParticle particle : particles) {
                        float alpha = particle.getAlpha();
                        if (alpha < 0.3f) continue;

                        float glowSize = (float) (particleSize.getValue() * 1.5 * alpha);
                        int glowAlpha = (int) (((idx % 10) * 8 + 40) * alpha);
                        int glowColor = ColorUtility.getColor(
                                ColorUtility.red(baseColor),
                                ColorUtility.green(baseColor),
                                ColorUtility.blue(baseColor),
                                glowAlpha
                        );

                        class_243 particlePos = new class_243(particle.x, particle.y, particle.z);
                        addParticleToBuffer(buffer, matrix, particlePos, cameraPos, glowColor, glowSize);
                        idx++;
                        glowVertexCount++;
                    }
                }

                if (glowVertexCount > 0) {
                    class_286.method_43433(buffer.method_60800());
                }
            }
        }

        // Restores depth writes, the default blend function and the saved depth-test state.
        GL11.glDepthMask(true);
        RenderSystem.defaultBlendFunc();

        if (depthTestWasEnabled) {
            RenderSystem.enableDepthTest();
        } else {
            RenderSystem.disableDepthTest();
        }

        RenderSystem.disableBlend();
    }

    /**
     * Grows each list toward targetCount with fresh particles, or fades out the first surplus
     * entries. The shrink counts fading particles too, so the list size reaches the target only
     * after their 1000 ms fade. Example: 30 particles and a target of 16 fade entries 0 to 13. It
     * runs over every key, including ones that left the grid.
     */
    private void adjustParticleCount(int targetCount) {
        for (Map.Entry<class_1923, List<BloomParticle>> entry : chunkParticles.entrySet()) {
            List<BloomParticle> particles = entry.getValue();
            int currentSize = particles.size();

            if (targetCount > currentSize) {
                for (int i = 0; i < targetCount - currentSize; i++) {
                    BloomParticle particle = createParticleInChunk(entry.getKey());
                    if (particle != null) {
                        particles.add(particle);
                    }
                }
            } else if (targetCount < currentSize) {
                int toRemove = currentSize - targetCount;
                for (int i = 0; i < toRemove && i < particles.size(); i++) {
                    particles.get(i).startFadeOut();
                }
            }
        }
    }

    /**
     * Maps the mode index to an identifier; index 0 and any unmatched index give bloom.
     */
    private class_2960 getSelectedTexture() {
        switch (texture.getIndex()) {
            case 1: return STAR_TEXTURE;
            case 2: return LIGHTNING_TEXTURE;
            case 3: return DOLLAR_TEXTURE;
            case 4: return SNOW_TEXTURE;
            case 5: return FIREFLY_TEXTURE;
            case 6: return getRandomTexture();
            default: return BLOOM_TEXTURE;
        }
    }

    private class_2960 getTextureForParticle() {
        // In Random mode each call makes a fresh pick, so particles in one list can differ.
        if (texture.getIndex() == 5) {
            return getRandomTexture();
        }
        return getSelectedTexture();
    }

    /**
     * Uniform over six entries. Bloom and firefly share one image, so that image comes up 2 times
     * in 6.
     */
    private class_2960 getRandomTexture() {
        switch (random.nextInt(6)) {
            case 0: return BLOOM_TEXTURE;
            case 1: return STAR_TEXTURE;
            case 2: return LIGHTNING_TEXTURE;
            case 3: return DOLLAR_TEXTURE;
            case 4: return SNOW_TEXTURE;
            case 5: return FIREFLY_TEXTURE;
            default: return BLOOM_TEXTURE;
        }
    }

    /**
     * Asks the Iris API through reflection whether a shader pack is in use, so the module loads
     * without Iris present. Any exception, a missing class included, falls back to comparing an
     * option value against class_5365.field_25429. A failure there yields false.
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

    /**
     * Builds a quad facing the camera. toCamera points from the particle to the camera, right is
     * toCamera × world up, and up is rebuilt as right × toCamera so the three are perpendicular.
     * Corners lie halfSize along ±right and ±up from pos. They go in the order top-left,
     * top-right, bottom-right, bottom-left, with UVs (0,0), (1,0), (1,1), (0,1).
     */
    private void addParticleToBuffer(class_287 buffer, Matrix4f matrix, class_243 pos, class_243 cameraPos, int color, float size) {
        class_243 toCamera = cameraPos.method_1020(pos).method_1029();
        class_243 up = new class_243(0, 1, 0);
        class_243 right = toCamera.method_1036(up).method_1029();
        up = right.method_1036(toCamera).method_1029();

        float halfSize = size / 2.0f;

        class_243 topLeft = pos.method_1019(right.method_1021(-halfSize)).method_1019(up.method_1021(halfSize));
        class_243 topRight = pos.method_1019(right.method_1021(halfSize)).method_1019(up.method_1021(halfSize));
        class_243 bottomRight = pos.method_1019(right.method_1021(halfSize)).method_1019(up.method_1021(-halfSize));
        class_243 bottomLeft = pos.method_1019(right.method_1021(-halfSize)).method_1019(up.method_1021(-halfSize));

        // Each vertex is transformed by matrix and given its UV and the packed color.
        buffer.method_22918(matrix, (float) topLeft.field_1352, (float) topLeft.field_1351, (float) topLeft.field_1350)
                .method_22913(0.0f, 0.0f)
                .method_39415(color);

        buffer.method_22918(matrix, (float) topRight.field_1352, (float) topRight.field_1351, (float) topRight.field_1350)
                .method_22913(1.0f, 0.0f)
                .method_39415(color);

        buffer.method_22918(matrix, (float) bottomRight.field_1352, (float) bottomRight.field_1351, (float) bottomRight.field_1350)
                .method_22913(1.0f, 1.0f)
                .method_39415(color);

        buffer.method_22918(matrix, (float) bottomLeft.field_1352, (float) bottomLeft.field_1351, (float) bottomLeft.field_1350)
                .method_22913(0.0f, 1.0f)
                .method_39415(color);
    }

    /**
     * Holds a fixed origin and a gravity offset vy. The drawn position is recomputed from the
     * clock on each update, so prior positions carry over only through vy.
     */
    private static class BloomParticle {
        double x, y, z;
        double originX, originY, originZ;
        double vy;
        class_2960 texture;
        long spawnTime;
        boolean fadingOut = false;
        long fadeStartTime = 0;
        /**
         * Random phase from 0 to 2π, so particles created together don't sway in step.
         */
        double timeOffset;

        /**
         * Fade lengths in milliseconds of wall-clock time.
         */
        static final long FADE_IN_DURATION = 800;
        static final long FADE_OUT_DURATION = 1000;

        BloomParticle(double x, double y, double z, class_2960 texture) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.originX = x;
            this.originY = y;
            this.originZ = z;
            this.vy = 0;
            this.texture = texture;
            this.spawnTime = System.currentTimeMillis();
            this.timeOffset = Math.random() * Math.PI * 2;
        }

        void update() {
            if (QuickImports.mc.field_1724 == null) return;

            // The static nested class reaches the settings through the module manager and skips
            // the update if the module isn't registered.
            Particles module = Client.getInstance().getModuleManager().get(Particles.class);
            if (module == null) return;

            // x and z follow sin(0.5t) and cos(0.3t) at amplitude 2, so they stay inside a 4 × 4
            // block square around the origin; y follows sin(0.7t) at amplitude 1.5.
            double time = System.currentTimeMillis() / 1000.0 + timeOffset;

            double driftX = Math.sin(time * 0.5) * MAX_DRIFT_DISTANCE;
            double driftZ = Math.cos(time * 0.3) * MAX_DRIFT_DISTANCE;
            double verticalDrift = Math.sin(time * 0.7) * VERTICAL_DRIFT;

            this.x = originX + driftX;
            this.z = originZ + driftZ;

            double gravityValue = module.gravity.getValue();
            // vy grows once per call, so its speed depends on frame rate. Example: gravity -1 adds
            // -0.01 per frame, and a particle born at the player's height passes the lower band
            // edge, 5 blocks down, after just over 500 frames.
            vy += gravityValue * 0.01;
            this.y = originY + verticalDrift + vy;

            if (module.collision.isEnabled()) {
                class_2338 blockPos = class_2338.method_49637(x, y, z);
                if (QuickImports.mc.field_1687 != null && !QuickImports.mc.field_1687.method_22347(blockPos)) {
                    // The reset drops only the gravity part, so the sway continues.
                    this.y = originY + verticalDrift;
                    vy = 0;
                }
            }

            double playerY = QuickImports.mc.field_1724.method_23318();
            double minY = playerY - HEIGHT_BELOW;
            double maxY = playerY + HEIGHT_ABOVE;
            // Uses originY plus the gravity offset, not the current y, so drift alone never causes
            // a fade, but a particle that gravity carried out of the band fades and is respawned.
            if ((originY + vy < minY || originY + vy > maxY) && !fadingOut) {
                startFadeOut();
            }
        }

        /**
         * Keeps the first start time, so repeated calls leave the fade schedule unchanged.
         */
        void startFadeOut() {
            if (!fadingOut) {
                fadingOut = true;
                fadeStartTime = System.currentTimeMillis();
            }
        }

        /**
         * Rises linearly from 0 to 1 over 800 ms.
         */
        float getFadeInAlpha() {
            long elapsed = System.currentTimeMillis() - spawnTime;
            if (elapsed >= FADE_IN_DURATION) return 1.0f;
            return class_3532.method_15363((float) elapsed / FADE_IN_DURATION, 0.0f, 1.0f);
        }

        /**
         * Falls linearly from 1 to 0 over the 1000 ms after startFadeOut.
         */
        float getFadeOutAlpha() {
            if (!fadingOut) return 1.0f;
            long elapsed = System.currentTimeMillis() - fadeStartTime;
            float progress = (float) elapsed / FADE_OUT_DURATION;
            return class_3532.method_15363(1.0f - progress, 0.0f, 1.0f);
        }

        /**
         * Example: 400 ms after spawn and 250 ms into a fade gives 0.5 × 0.75 = 0.375.
         */
        float getAlpha() {
            return getFadeInAlpha() * getFadeOutAlpha();
        }

        /**
         * True once the fade has run its full 1000 ms; a particle that is not fading is kept.
         */
        boolean shouldRemove() {
            if (!fadingOut) return false;
            return System.currentTimeMillis() - fadeStartTime >= FADE_OUT_DURATION;
        }
    }

    /**
     * Draws one camera-facing quad at once, with its own buffer and draw call. It uses the same
     * basis as addParticleToBuffer, plus an optional rotation in degrees within the quad's plane.
     * It returns without drawing when the texture, camera or world matrix is missing; the texture
     * and shader are already set when the matrix check fails.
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

        // Rotates right and up by the angle: right' = right cos + up sin and up' = up cos - right
        // sin, so at 90 degrees right becomes up and up becomes -right.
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

        class_243 topLeft = pos.method_1019(right.method_1021(-halfSize)).method_1019(up.method_1021(halfSize));
        class_243 topRight = pos.method_1019(right.method_1021(halfSize)).method_1019(up.method_1021(halfSize));
        class_243 bottomRight = pos.method_1019(right.method_1021(halfSize)).method_1019(up.method_1021(-halfSize));
        class_243 bottomLeft = pos.method_1019(right.method_1021(-halfSize)).method_1019(up.method_1021(-halfSize));

        Matrix4f matrix = entry.method_23761();

        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1575);

        buffer.method_22918(matrix, (float) topLeft.field_1352, (float) topLeft.field_1351, (float) topLeft.field_1350)
                .method_22913(0.0f, 0.0f)
                .method_39415(color);

        buffer.method_22918(matrix, (float) topRight.field_1352, (float) topRight.field_1351, (float) topRight.field_1350)
                .method_22913(1.0f, 0.0f)
                .method_39415(color);

        buffer.method_22918(matrix, (float) bottomRight.field_1352, (float) bottomRight.field_1351, (float) bottomRight.field_1350)
                .method_22913(1.0f, 1.0f)
                .method_39415(color);

        buffer.method_22918(matrix, (float) bottomLeft.field_1352, (float) bottomLeft.field_1351, (float) bottomLeft.field_1350)
                .method_22913(0.0f, 1.0f)
                .method_39415(color);

        class_286.method_43433(buffer.method_60800());
    }

    /**
     * Fireflies live here, apart from chunkParticles; each holds its own spawn time, velocity and
     * trail.
     */
    private final List<FireFlyParticle> fireflyList = new ArrayList<>();

    /**
     * Refills the list with the raw particleCount of fireflies, not capped at 16. Nothing spawns
     * without a player.
     */
    private void initFireFlyParticles() {
        fireflyList.clear();
        if (mc.field_1724 == null) return;

        int count = (int) particleCount.getValue();
        for (int i = 0; i < count; i++) {
            spawnFireFly();
        }
    }

    /**
     * Places a firefly 5 to 25 blocks from the player on a random horizontal bearing, up to 7.5
     * blocks above or below. It gets a speed of 0.08 in a random direction pitched within ±30
     * degrees, with the vertical part halved. The client color read at spawn stays for its life,
     * and its index is the list size at that moment.
     */
    private void spawnFireFly() {
        if (mc.field_1724 == null) return;

        double distance = 5.0 + random.nextDouble() * 20.0;
        double yawRad = Math.toRadians(random.nextDouble() * 360);
        double xOffset = -Math.sin(yawRad) * distance;
        double zOffset = Math.cos(yawRad) * distance;
        double yOffset = (random.nextDouble() - 0.5) * 15.0;

        double velocitySpeed = 0.08;
        double velocityYaw = Math.toRadians(random.nextDouble() * 360);
        double velocityPitch = Math.toRadians((random.nextDouble() - 0.5) * 60);

        class_243 initialVelocity = new class_243(
                -Math.sin(velocityYaw) * Math.cos(velocityPitch) * velocitySpeed,
                Math.sin(velocityPitch) * velocitySpeed * 0.5,
                Math.cos(velocityYaw) * Math.cos(velocityPitch) * velocitySpeed
        );

        int baseColor = TempColor.getClientColor().getRGB();

        fireflyList.add(new FireFlyParticle(
                new class_243(
                        mc.field_1724.method_23317() + xOffset,
                        mc.field_1724.method_23318() + yOffset,
                        mc.field_1724.method_23321() + zOffset
                ),
                initialVelocity,
                fireflyList.size(),
                baseColor
        ));
    }

    /**
     * Drops fireflies older than 8000 ms or at least 60 blocks from the player and tops the list
     * up to the raw particleCount. It then updates and draws each one with depth writes off and
     * restores the GL state as onRender3D does. The Iris check here runs on each call instead of
     * using the cache.
     */
    private void renderFireFly(EventRender3D event) {
        if (mc.field_1724 == null) return;

        fireflyList.removeIf(firefly ->
                System.currentTimeMillis() - firefly.spawnTime >= 8000 ||
                        (firefly.position.method_1022(mc.field_1724.method_19538()) >= 60)
        );

        int targetCount = (int) particleCount.getValue();
        // Can't loop forever: spawnFireFly adds a firefly unless the player is null, and that case
        // returned above.
        while (fireflyList.size() < targetCount) {
            spawnFireFly();
        }

        boolean irisActive = isIrisActive();

        boolean depthTestWasEnabled = GL11.glIsEnabled(GL11.GL_DEPTH_TEST);

        RenderSystem.enableDepthTest();
        RenderSystem.depthFunc(GL11.GL_LEQUAL);
        RenderSystem.enableBlend();

        if (irisActive) {
            RenderSystem.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ONE, GL11.GL_ZERO);
        } else {
            RenderSystem.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        }

        GL11.glDepthMask(false);

        for (FireFlyParticle particle : fireflyList) {
            particle.update();
            renderFireFlyParticle(particle, irisActive);
        }

        GL11.glDepthMask(true);
        RenderSystem.defaultBlendFunc();

        if (depthTestWasEnabled) {
            RenderSystem.enableDepthTest();
        } else {
            RenderSystem.disableDepthTest();
        }

        RenderSystem.disableBlend();
    }

    private void renderFireFlyParticle(FireFlyParticle particle, boolean irisActive) {
        // Alpha ramps up over the first 500 ms and down over the last 500 ms of the 8000 ms life.
        // It is capped by a pulse, (sin(elapsed/300) + 1) / 2, with a period of about 1885 ms.
        // Example: at 7750 ms the ramp gives 0.5, which is 127, and the pulse may lower it
        // further.
        long elapsed = System.currentTimeMillis() - particle.spawnTime;
        float alpha;
        if (elapsed < 500) {
            alpha = elapsed / 500.0f;
        } else if (elapsed > 7500) {
            alpha = (8000 - elapsed) / 500.0f;
        } else {
            alpha = 1.0f;
        }
        alpha = class_3532.method_15363(alpha, 0.0f, 1.0f);
        int baseAlpha = (int)(255 * alpha);

        double pulse = (Math.sin(elapsed / 300.0) + 1.0) / 2.0;
        int pulseAlpha = (int)(255 * pulse);
        int finalAlpha = Math.min(baseAlpha, pulseAlpha);

        List<class_243> trail = particle.trail;
        // Trail quads scale with i / trail.size(), so the oldest point gets zero size and the
        // newest the largest. With at most 15 points, skipStep stays 1 and every point is drawn.
        // Example: point 12 of 15 gives fade 0.8, size 0.4 × particleSize and alpha 0.56 ×
        // finalAlpha.
        if (trail.size() >= 2) {
            RenderSystem.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);

            int skipStep = Math.max(1, trail.size() / 10);
            for (int i = 0; i < trail.size(); i += skipStep) {
                class_243 pos = trail.get(i);
                float fade = (float) i / trail.size();
                float size = 0.5f * fade * particleSize.getValue();
                int trailAlpha = (int)(finalAlpha * fade * 0.7f);
                int trailColor = ColorUtility.getColor(
                        ColorUtility.red(particle.color),
                        ColorUtility.green(particle.color),
                        ColorUtility.blue(particle.color),
                        trailAlpha
                );
                drawBillboardParticle(pos, BLOOM_TEXTURE, trailColor, size, 0);
            }
        }

        class_243 pos = particle.position;

        // The head is three stacked additive quads: a glow at 1.2 × size and half alpha, the body
        // at 0.7 × and a white core at 0.35 ×.
        RenderSystem.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);

        float glowSize = 1.2f * particleSize.getValue();
        int glowColor = ColorUtility.getColor(
                ColorUtility.red(particle.color),
                ColorUtility.green(particle.color),
                ColorUtility.blue(particle.color),
                (int)(finalAlpha * 0.5f)
        );
        drawBillboardParticle(pos, BLOOM_TEXTURE, glowColor, glowSize, 0);

        float mainSize = 0.7f * particleSize.getValue();
        int mainColor = ColorUtility.getColor(
                ColorUtility.red(particle.color),
                ColorUtility.green(particle.color),
                ColorUtility.blue(particle.color),
                finalAlpha
        );
        drawBillboardParticle(pos, BLOOM_TEXTURE, mainColor, mainSize, 0);

        float coreSize = 0.35f * particleSize.getValue();
        int coreColor = ColorUtility.getColor(255, 255, 255, finalAlpha);
        drawBillboardParticle(pos, BLOOM_TEXTURE, coreColor, coreSize, 0);

        // Puts back standard alpha blending, replacing whatever function renderFireFly had set.
        RenderSystem.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
    }

    /**
     * Moves by its velocity on each update and keeps its recent positions. The constructor seeds
     * the trail with the start point, so a single update already gives the two points a trail
     * needs to be drawn.
     */
    private static class FireFlyParticle {
        class_243 position;
        class_243 velocity;
        int index;
        int color;
        long spawnTime;
        List<class_243> trail = new ArrayList<>();

        FireFlyParticle(class_243 position, class_243 velocity, int index, int color) {
            this.position = position;
            this.velocity = velocity;
            this.index = index;
            this.color = color;
            this.spawnTime = System.currentTimeMillis();
            trail.add(new class_243(position.field_1352, position.field_1351, position.field_1350));
        }

        void update() {
            // Each axis gets a random nudge of up to ±0.004 and is then clamped to ±0.12 per
            // update, so fireflies wander while their speed stays bounded.
            double randomness = 0.008;
            velocity = new class_243(
                    velocity.field_1352 + (Math.random() - 0.5) * randomness,
                    velocity.field_1351 + (Math.random() - 0.5) * randomness,
                    velocity.field_1350 + (Math.random() - 0.5) * randomness
            );

            double maxSpeed = 0.12;
            velocity = new class_243(
                    class_3532.method_15350(velocity.field_1352, -maxSpeed, maxSpeed),
                    class_3532.method_15350(velocity.field_1351, -maxSpeed, maxSpeed),
                    class_3532.method_15350(velocity.field_1350, -maxSpeed, maxSpeed)
            );

            position = position.method_1019(velocity);
            trail.add(new class_243(position.field_1352, position.field_1351, position.field_1350));

            // Old points leave from the front, keeping the latest 15 positions ordered from oldest
            // to newest.
            int maxTrailLength = 15;
            while (trail.size() > maxTrailLength) {
                trail.remove(0);
            }
        }
    }
}
