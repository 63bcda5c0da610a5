/*
 * Leaves a fading ribbon behind the local player: each 3D render event, points older than 500 ms
 * are dropped from a list the player object exposes through `TrailsAccess`. If the player has
 * moved, the interpolated position is appended. A vertical quad the player's height is then drawn
 * between each pair of neighbouring points. `lastPoint` carries the last appended position between
 * frames, so standing still adds no points. The cast to `TrailsAccess` throws `ClassCastException`
 * if the player object does not implement it.
 */
package ua.zalnovex.client.modules.impl.visuals;

import java.util.List;

import meteordevelopment.orbit.EventHandler;

import net.minecraft.class_243;

import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.events.impl.render.EventRender3D;
import ua.zalnovex.api.settings.impl.BooleanSetting;
import ua.zalnovex.api.util.color.ColorUtility;
import ua.zalnovex.api.util.math.MathUtility;
import ua.zalnovex.api.util.render.RenderUtility;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

@ModuleInfo(name = "Trails", category = ModuleCategory.VISUALS, description = "Отображает следы за игроками")
public class Trails extends ua.zalnovex.client.modules.Module {
    public final BooleanSetting hideInFirstPerson;
    /**
     * Last position appended; it is compared each frame to avoid adding duplicate points while
     * idle.
     */
    private class_243 lastPoint = null;
    /**
     * Point lifetime in milliseconds, cast to long for `StopWatch.hasReached`.
     */
    private static final float POINTS_TIME = 500f;

    public Trails() {
        hideInFirstPerson = new BooleanSetting("Скрывать в 1 лице", this);
        hideInFirstPerson.setEnabled(true);
    }

    @EventHandler
    public void onRender3D(EventRender3D event) {
        if (!isEnabled()) return;
        if (mc.field_1724 == null || mc.field_1687 == null) return;
        TrailsAccess access = (TrailsAccess) mc.field_1724;
        // Pruning runs before the first-person check, so the trail keeps ageing out while it is
        // hidden.
        access.getPoints().removeIf(p -> p.time.hasReached((long) POINTS_TIME));
        if (hideInFirstPerson.isEnabled() && mc.field_1690.method_31044().method_31034()) return;
        class_243 playerPos = MathUtility.interpolate(mc.field_1724);
        // Any change above the 1e-8 threshold adds a point, so the list grows with every frame of
        // movement and shrinks only through the 500 ms pruning.
        if (lastPoint == null || lastPoint.method_1022(playerPos) > 0.00000001) {
            access.getPoints().add(new Point(playerPos));
            lastPoint = playerPos;
        }
        renderTrails();
    }

    private void renderTrails() {
        if (mc.field_1724 == null) return;
        int baseColor = TempColor.getClientColor().getRGB();
        TrailsAccess access = (TrailsAccess) mc.field_1724;
        List<Point> points = access.getPoints();
        if (points.isEmpty()) return;
        // Alpha rises with the index, so older points are fainter. Example: with 5 points,
        // segments 0 to 3 get alpha 0, 0.2, 0.4 and 0.6, which become 0, 25, 50 and 76 out of 127.
        for (int i = 0; i < points.size() - 1; i++) {
            Point point1 = points.get(i);
            Point point2 = points.get(i + 1);
            float alpha = (float) i / points.size();
            int color = ColorUtility.getColor(
                    ColorUtility.red(baseColor),
                    ColorUtility.green(baseColor),
                    ColorUtility.blue(baseColor),
                    (int)(alpha * 127)
            );
            class_243 p1 = new class_243(point1.position.field_1352, point1.position.field_1351, point1.position.field_1350);
            class_243 p2 = new class_243(point2.position.field_1352, point2.position.field_1351, point2.position.field_1350);
            // The upper edge is raised by the player's `method_17682` value, so the quad spans the
            // two points from base to that height.
            class_243 p3 = new class_243(point2.position.field_1352, point2.position.field_1351 + mc.field_1724.method_17682(), point2.position.field_1350);
            class_243 p4 = new class_243(point1.position.field_1352, point1.position.field_1351 + mc.field_1724.method_17682(), point1.position.field_1350);
            RenderUtility.drawQuad(p1, p2, p3, p4, color, true);
        }
    }

    /**
     * Lets the player object own the point list, so the trail lasts as long as that object rather
     * than this module.
     */
    public interface TrailsAccess {
        List<Point> getPoints();
    }

    public static class Point {
        public final class_243 position;
        public final StopWatch time = new StopWatch();
        public Point(class_243 position) {
            this.position = position;
        }
    }

    public static class StopWatch {
        /**
         * Captured when the point is created; `hasReached` compares wall-clock milliseconds since
         * then, so it turns true at exactly `delay` ms.
         */
        private final long time = System.currentTimeMillis();
        public boolean hasReached(long delay) {
            return System.currentTimeMillis() - this.time >= delay;
        }
    }
}
