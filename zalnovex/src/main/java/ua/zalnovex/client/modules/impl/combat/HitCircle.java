package ua.zalnovex.client.modules.impl.combat;

import java.util.ArrayList;
import java.util.List;

import meteordevelopment.orbit.EventHandler;

import net.minecraft.class_1657;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1776;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1811;
import net.minecraft.class_1835;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_7924;

import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.events.impl.render.EventRender3D;
import ua.zalnovex.api.settings.impl.SliderSetting;
import ua.zalnovex.api.util.color.ColorUtility;
import ua.zalnovex.api.util.render.RenderUtility;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

/**
 * On each 3D render frame, predicts the flight of a projectile from the local player's held item
 * by stepping a position tick by tick, and draws a ring where the path first meets a block. Each
 * tick's straight segment is also checked against other players. Matches collect in hitPlayers,
 * which is cleared at the start of every frame and drawn as outlined boxes at the end. The held
 * item picks the path: simulateEnderPearl uses fixed speed and gravity, and simulateProjectile
 * uses per-item launch power. simulateMultishotCrossbow runs simulateProjectile three times at yaw
 * offsets of 0, +10 and -10 degrees.
 */
@ModuleInfo(name = "HitCircle", category = ModuleCategory.COMBAT, description = "Показывает, куда попадёт стрела/трезубец/перл")
public class HitCircle extends ua.zalnovex.client.modules.Module {

    /**
     * Ring radius in world units, default 0.3 within 0.1 to 1.0 in steps of 0.01; drawCircle reads
     * it on every draw, so a change shows on the next frame.
     */
    public final SliderSetting circleRadius = new SliderSetting("Радиус круга", this, 0.3f, 0.1f, 1.0f, 0.01f);
    public final SliderSetting lineThickness = new SliderSetting("Толщина линии", this, 2f, 0.5f, 5f, 0.1f);
    /**
     * The contains() checks keep each player in the list once, even when several segments or all
     * three crossbow paths cross them.
     */
    private final List<class_1657> hitPlayers = new ArrayList<>();

    @EventHandler
    public void onRender3D(EventRender3D event) {
        if (!isEnabled()) return;
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        // Cleared first so a player stays highlighted only while the current aim still crosses
        // them.
        hitPlayers.clear();

        class_1657 player = mc.field_1724;
        class_1799 held = player.method_6047();
        class_1792 item = held.method_7909();

        if (item instanceof class_1776) {
            simulateEnderPearl(player);
        } else if (item instanceof class_1811 || item instanceof class_1835) {
            // Three paths are traced only for a class_1764 whose stack has a level above zero for
            // the enchantment fetched from the world's registry; otherwise one path is traced with
            // no offset.
            if (item instanceof class_1764 && class_1890.method_8225(mc.field_1687.method_30349()
                    .method_30530(class_7924.field_41265)
                    .method_46747(class_1893.field_9108), held) > 0) {
                simulateMultishotCrossbow(player, held);
            } else {
                simulateProjectile(player, held, 0f, 0f);
            }
        }

        // Runs even when no projectile item is held; the list was just cleared, so nothing is
        // drawn then.
        renderHitPlayers();
    }

    private void simulateEnderPearl(class_1657 player) {
        class_243 eyePos = player.method_33571();
        class_243 lookVec = player.method_5828(1.0f);
        // Launch speed is 1.5 along the look vector, and gravity here is 0.03 per tick instead of
        // the 0.05 used in simulateProjectile.
        float power = 1.5f;

        class_243 motion = lookVec.method_1021(power);
        class_243 pos = eyePos;

        // At most 300 ticks are traced; if no block is reached in that time, no ring is drawn, but
        // players already crossed are still kept.
        for (int i = 0; i < 300; i++) {
            class_243 next = pos.method_1019(motion);

            // Players are tested on the whole segment before the block ray-trace, so a player past
            // the landing point within that same final segment is still listed.
            class_1657 hitPlayer = checkPlayerHit(pos, next, player);
            if (hitPlayer != null && !hitPlayers.contains(hitPlayer)) {
                hitPlayers.add(hitPlayer);
            }

            class_3959 ctx = new class_3959(pos, next, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player);
            class_239 result = mc.field_1687.method_17742(ctx);

            if (result.method_17783() == class_239.class_240.field_1332) {
                class_3965 hit = (class_3965) result;
                drawCircle(hit.method_17784(), hit.method_17780(), ColorUtility.getColor(138, 43, 226, 204));
                break;
            }

            pos = next;
            // Velocity is scaled by 0.99 and then loses 0.03 on y: a start of (0, 0, 1.5) becomes
            // (0, -0.03, 1.485) after one tick.
            motion = motion.method_1021(0.99).method_1023(0, 0.03, 0);
        }
    }

    private void simulateMultishotCrossbow(class_1657 player, class_1799 stack) {
        simulateProjectile(player, stack, 0f, 0f);
        simulateProjectile(player, stack, 10f, 0f);
        simulateProjectile(player, stack, -10f, 0f);
    }

    private void simulateProjectile(class_1657 player, class_1799 stack, float yawOffset, float pitchOffset) {
        class_1792 item = stack.method_7909();
        class_243 eyePos = player.method_33571();
        // The yaw offset turns the launch direction sideways for the extra crossbow paths; every
        // current caller passes a pitch offset of 0.
        class_243 lookVec = getRotationVector((player.method_36454() + yawOffset), player.method_36455() + pitchOffset);

        float power = 3f;
        if (item instanceof class_1753) {
            // The bow draw fraction d is use ticks over 20, eased as (d² + 2d) / 3 and capped at
            // 1. Ten ticks give d = 0.5, (0.25 + 1) / 3 ≈ 0.417 and power ≈ 1.25; twenty or more
            // ticks give the full 3.
            int useTicks = player.method_6048();
            float draw = useTicks / 20f;
            draw = (draw * draw + draw * 2f) / 3f;
            if (draw > 1f) draw = 1f;
            power = draw * 3f;
        } else if (item instanceof class_1764) {
            // class_1764 and class_1835 use fixed speeds; any other item that reaches this method
            // keeps 3.
            power = 3.15f;
        } else if (item instanceof class_1835) {
            power = 2.5f;
        }

        class_243 motion = lookVec.method_1021(power);
        class_243 pos = eyePos;

        // The ring takes the client colour but forces alpha to 204 of 255.
        int baseColor = TempColor.getClientColor().getRGB();
        int lineColor = ColorUtility.getColor(
            ColorUtility.red(baseColor),
            ColorUtility.green(baseColor),
            ColorUtility.blue(baseColor),
            204
        );

        for (int i = 0; i < 300; i++) {
            class_243 next = pos.method_1019(motion);

            class_1657 hitPlayer = checkPlayerHit(pos, next, player);
            if (hitPlayer != null && !hitPlayers.contains(hitPlayer)) {
                hitPlayers.add(hitPlayer);
            }

            class_3959 ctx = new class_3959(pos, next, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player);
            class_239 result = mc.field_1687.method_17742(ctx);

            if (result.method_17783() == class_239.class_240.field_1332) {
                class_3965 hit = (class_3965) result;
                drawCircle(hit.method_17784(), hit.method_17780(), lineColor);
                break;
            }

            pos = next;
            // Same 0.99 drag as the pearl, but with 0.05 gravity per tick.
            motion = motion.method_1021(0.99).method_1023(0, 0.05, 0);
        }
    }

    /**
     * Returns the first match in the world's player-list order, so at most one player per segment
     * is reported even if the segment crosses several. The shooter, the local player and players
     * failing either state check are skipped, and each box grows by 0.3 on every side before the
     * segment test.
     */
    private class_1657 checkPlayerHit(class_243 start, class_243 end, class_1657 shooter) {
        for (class_1657 target : mc.field_1687.method_18456()) {
            if (target == shooter || target == mc.field_1724 || target.method_29504() || target.method_7325()) continue;

            class_238 box = target.method_5829().method_1014(0.3);
            class_243 hit = box.method_992(start, end).orElse(null);
            if (hit != null) return target;
        }
        return null;
    }

    private void renderHitPlayers() {
        int greenFill = ColorUtility.getColor(0, 255, 0, 100);
        int greenOutline = ColorUtility.getColor(0, 255, 0, 200);
        
        // Draws each player's current bounding box, not the 0.3-enlarged box used for detection.
        for (class_1657 player : hitPlayers) {
            class_238 box = player.method_5829();
            RenderUtility.drawBox(box, greenOutline, 2f, true, true, true);
        }
    }

    /**
     * 0.017453292 is π/180 and turns degrees into radians before the trig lookups; y comes from
     * the pitch term alone, while x and z mix yaw and pitch.
     */
    private class_243 getRotationVector(float yaw, float pitch) {
        float f = pitch * 0.017453292F;
        float g = -yaw * 0.017453292F;
        float h = class_3532.method_15362(g);
        float i = class_3532.method_15374(g);
        float j = class_3532.method_15362(f);
        float k = class_3532.method_15374(f);
        return new class_243(i * j, -k, h * j);
    }

    private void drawCircle(class_243 hitVec, class_2350 face, int color) {
        // 40 chords give 9 degrees each; for the last chord angle2 is exactly 2π, which closes the
        // loop back at the first point.
        int segments = 40;
        double radius = circleRadius.getValue();
        float thickness = lineThickness.getValue();

        // The centre is lifted 0.01 on y for every face, which keeps a ring on an upward face from
        // sinking into the block surface.
        class_243 offset = new class_243(0, 0.01, 0);
        class_243 center = hitVec.method_1019(offset);

        for (int i = 0; i < segments; i++) {
            double angle1 = 2 * Math.PI * i / segments;
            double angle2 = 2 * Math.PI * (i + 1) / segments;

            class_243 p1 = getCirclePoint(center, radius, angle1, face);
            class_243 p2 = getCirclePoint(center, radius, angle2, face);

            RenderUtility.drawLine(p1, p2, color, thickness, true);
        }
    }

    private class_243 getCirclePoint(class_243 center, double radius, double angle, class_2350 face) {
        double dx = Math.cos(angle) * radius;
        double dz = Math.sin(angle) * radius;

        // Picks the plane of the ring from the hit face: the first pair spreads the circle over x
        // and z, the second over x and y, the third over z and y. The switch has no default, so it
        // must cover every constant of class_2350 to compile.
        return switch (face) {
            case field_11036, field_11033 -> new class_243(center.field_1352 + dx, center.field_1351, center.field_1350 + dz);
            case field_11043, field_11035 -> new class_243(center.field_1352 + dx, center.field_1351 + dz, center.field_1350);
            case field_11034, field_11039 -> new class_243(center.field_1352, center.field_1351 + dz, center.field_1350 + dx);
        };
    }
}
