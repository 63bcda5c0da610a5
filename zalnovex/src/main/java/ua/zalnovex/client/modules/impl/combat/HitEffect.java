package ua.zalnovex.client.modules.impl.combat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import meteordevelopment.orbit.EventHandler;

import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;

import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.events.impl.player.EventAttack;
import ua.zalnovex.api.events.impl.render.EventRender3D;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.settings.impl.ModeSetting;
import ua.zalnovex.api.util.color.ColorUtility;
import ua.zalnovex.api.util.render.RenderUtility;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

/**
 * Queues an expanding ring of outlined surface blocks around an entity the local player attacks,
 * and animates all live rings from the 3D render event. onAttack passes the target through
 * shouldApplyEffect and adds a WaveEffect centred on the block just below its feet. Each render
 * frame drops expired waves and draws the rest. A wave scans the block columns within its maximum
 * radius for surface blocks once, on its first render. After that, each frame it draws only the
 * blocks in a band near the current radius, fading out over 1.5 seconds.
 */
@ModuleInfo(name = "HitEffect", category = ModuleCategory.COMBAT, description = "Создает волновой эффект при ударе по сущности")
public class HitEffect extends ua.zalnovex.client.modules.Module {
    /**
     * Each mode means off, every hit, or only hits that pass the crit test; shouldApplyEffect
     * compares against these exact label strings.
     */
    public final ModeSetting players = new ModeSetting("Игроки", this, "Выкл", "Все", "Только крит");
    public final ModeSetting mobs = new ModeSetting("Мобы", this, "Выкл", "Все", "Только крит");
    
    private final List<WaveEffect> waveEffects = new ArrayList<>();

    public HitEffect() {
        // Defaults: waves on every player hit, none for mobs.
        players.setCurrentMode("Все");
        mobs.setCurrentMode("Выкл");
    }

    @EventHandler
    public void onAttack(EventAttack event) {
        if (!shouldApplyEffect(event.getTarget())) return;

        class_243 pos = event.getTarget().method_19538();
        // Taking 0.1 off the feet height selects the block under a target standing on a full
        // block, e.g. y = 64.0 gives 63.9 and block row 63.
        class_2338 basePos = class_2338.method_49637(pos.field_1352, pos.field_1351 - 0.1, pos.field_1350);
        addWave(basePos);
    }

    private boolean shouldApplyEffect(class_1297 entity) {
        if (!isEnabled()) return false;
        if (entity == null) return false;
        if (entity == mc.field_1724) return false;
        if (!(entity instanceof class_1309)) return false;

        // Judged from the local player's own state at the moment of the attack; only the "Только
        // крит" modes use it.
        boolean isCrit = mc.field_1724.field_6017 > 0.0f
                && !mc.field_1724.method_24828()
                && !mc.field_1724.method_6101()
                && !mc.field_1724.method_5799()
                && !mc.field_1724.method_6059(class_1294.field_5919)
                && mc.field_1724.method_5854() == null;

        // Targets that are neither class_1657 nor class_1308 never get a wave, even though they
        // passed the class_1309 check.
        if (entity instanceof class_1657) {
            String mode = players.getCurrentMode();
            if (mode.equals("Выкл")) return false;
            if (mode.equals("Только крит") && !isCrit) return false;
            return true;
        }

        if (entity instanceof class_1308) {
            String mode = mobs.getCurrentMode();
            if (mode.equals("Выкл")) return false;
            if (mode.equals("Только крит") && !isCrit) return false;
            return true;
        }

        return false;
    }

    @SuppressWarnings("DataFlowIssue")
    public void addWave(class_2338 pos) {
        if (mc.field_1687 == null) return;
        // The timestamp is taken here, so the animation clock starts at the attack rather than at
        // the first render.
        waveEffects.add(new WaveEffect(pos, System.currentTimeMillis()));
    }

    @EventHandler
    public void onRender3D(EventRender3D event) {
        if (waveEffects.isEmpty()) return;
        if (mc.field_1687 == null) return;

        // The iterator's remove drops expired waves while walking the list without a
        // ConcurrentModificationException.
        Iterator<WaveEffect> iterator = waveEffects.iterator();
        while (iterator.hasNext()) {
            WaveEffect wave = iterator.next();
            if (wave.isExpired()) {
                iterator.remove();
                continue;
            }
            wave.render(event);
        }
    }

    private class WaveEffect {
        private final class_2338 centerPos;
        private final long startTime;
        /**
         * Lifetime in milliseconds and radius in blocks: progress runs from 0 to 1 over the
         * lifetime, and the ring grows linearly to maxRadius.
         */
        private final long duration = 1500;
        private final int maxRadius = 12;
        /**
         * Built on the first render and never rebuilt, so block changes made during the wave are
         * not shown.
         */
        private List<class_2338> cachedPositions = null;

        public WaveEffect(class_2338 centerPos, long startTime) {
            this.centerPos = centerPos;
            this.startTime = startTime;
        }

        public boolean isExpired() {
            return System.currentTimeMillis() - startTime > duration;
        }

        @SuppressWarnings("DataFlowIssue")
        public void render(EventRender3D event) {
            // Проверяем, что мы в мире
            if (QuickImports.mc.field_1687 == null) return;
            
            // Кэшируем позиции блоков при первом рендере
            if (cachedPositions == null) {
                cachePositions();
            }

            long elapsed = System.currentTimeMillis() - startTime;
            // At 750 ms, progress is 0.5, currentRadius is 6 and globalAlpha is 0.5^0.6 ≈ 0.66.
            float progress = elapsed / (float)duration;
            float currentRadius = progress * maxRadius;
            float waveWidth = 2.5f;
            float globalAlpha = (float)Math.pow(1.0f - progress, 0.6);

            int rendered = 0;
            // Caps draws per frame; blocks are visited in cache order, so band blocks after the
            // first 200 are skipped that frame.
            int maxPerFrame = 200;

            // Blocks are drawn in a band from 2.5 inside the ring (but not past the centre) to 0.5
            // outside it. The comparison uses squared distances to avoid a square root per block.
            float innerRadius = Math.max(0f, currentRadius - waveWidth);
            float minRadSq = innerRadius * innerRadius;
            // At radius 6 the band covers distances 3.5 to 6.5, compared as squares 12.25 to
            // 42.25.
            float maxRadSq = (currentRadius + 0.5f) * (currentRadius + 0.5f);

            int clientColor = TempColor.getClientColor().getRGB();

            for (class_2338 renderPos : cachedPositions) {
                if (rendered >= maxPerFrame) break;

                int dx = renderPos.method_10263() - centerPos.method_10263();
                int dz = renderPos.method_10260() - centerPos.method_10260();
                float distSq = dx * dx + dz * dz;

                if (distSq < minRadSq || distSq > maxRadSq) continue;

                rendered++;

                float distance = (float)Math.sqrt(distSq);
                // Alpha peaks at 1 on the ring and reaches 0 at waveWidth away: distance 5 at
                // radius 6 gives 1 - 1/2.5 = 0.6, which is then scaled by globalAlpha.
                float localAlpha = 1.0f - Math.abs(distance - currentRadius) / waveWidth;
                localAlpha = Math.max(0.0f, Math.min(1.0f, localAlpha)) * globalAlpha;

                // Blocks below 0.05 alpha are not drawn but have already counted toward
                // maxPerFrame.
                if (localAlpha > 0.05f) {
                    int color = ColorUtility.getColor(
                        ColorUtility.red(clientColor),
                        ColorUtility.green(clientColor),
                        ColorUtility.blue(clientColor),
                        (int)(localAlpha * 255)
                    );

                    // Line width grows with alpha, from 1 up to 2.5.
                    float lineWidth = 1.0f + localAlpha * 1.5f;

                    try {
                        // The box is grown by 0.001 so the outline sits just outside the block
                        // faces.
                        class_238 blockBox = new class_238(renderPos).method_1014(0.001);
                        RenderUtility.drawBox(blockBox, color, lineWidth, true, false, true);
                    } catch (Exception e) {
                    }
                }
            }
        }

        @SuppressWarnings("DataFlowIssue")
        private void cachePositions() {
            cachedPositions = new ArrayList<>();
            
            if (QuickImports.mc.field_1687 == null) return;
            
            // Covers columns within maxRadius of the centre (squared distance up to 144) at the
            // centre's height; each column adds at most one block.
            for (int x = -maxRadius; x <= maxRadius; x++) {
                for (int z = -maxRadius; z <= maxRadius; z++) {
                    float distSq = x * x + z * z;
                    if (distSq > maxRadius * maxRadius) continue;

                    class_2338 checkPos = centerPos.method_10069(x, 0, z);
                    class_2338 renderPos = findTopSurface(checkPos);

                    if (renderPos != null) {
                        cachedPositions.add(renderPos);
                    }
                }
            }
        }

        @SuppressWarnings("DataFlowIssue")
        private class_2338 findTopSurface(class_2338 pos) {
            // Scans from 2 above down to 4 below and returns the highest block whose state fails
            // method_26215 while the state above passes it, and whose shape is not reported empty
            // by method_1110. Returns null when no such block exists, which leaves that column
            // out.
            for (int y = 2; y >= -4; y--) {
                class_2338 p = pos.method_10086(y);
                
                class_2680 state = QuickImports.mc.field_1687.method_8320(p);
                class_2680 above = QuickImports.mc.field_1687.method_8320(p.method_10084());

                if (!state.method_26215() && above.method_26215()) {
                    class_265 shape = state.method_26218(QuickImports.mc.field_1687, p);
                    if (!shape.method_1110()) {
                        return p;
                    }
                }
            }
            return null;
        }
    }
}
