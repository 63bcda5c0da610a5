/*
 * Checks the per-item spin that ItemPhysicsHelper keeps in a PhysicsData object. On each airborne
 * tick the spin speeds are added to the angles, then the X speed is damped by 0.97 and the Y speed
 * by 0.99. Once the item is on the ground, the speeds drop to zero and the angle stays put. The
 * tick helper mirrors one game tick: the vanilla update first, then the helper's physics step.
 */
package ua.zalnovex.client.modules.impl.visuals;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

import ua.zalnovex.TestClient;
import ua.zalnovex.client.util.helper.ItemPhysicsHelper;
import ua.zalnovex.client.util.helper.ItemPhysicsHelper.PhysicsData;

class ItemPhysicsTest {

    // One ItemEntity.tick: vanilla's tick, then ItemEntityMixin's TAIL call.
    private static void tick(class_1542 item) {
        item.method_5773();
        ItemPhysicsHelper.updateEntityPhysics(item);
    }

    @Test
    void airborneItemSpinsAndSlowsAndALandedOneStops() {
        ItemPhysics module = TestClient.get().getModuleManager().get(ItemPhysics.class);
        // Placed at height 66 in a fresh world so that it is still airborne during the first tick.
        class_1542 item = new class_1542(new class_638(), 0.5, 66, 0.5, new class_1799(class_1802.field_8477));
        module.setEnabled(true);
        try {
            // ItemEntityRendererMixin's updateRenderState reads the same data.
            PhysicsData data = ItemPhysicsHelper.getOrCreateData(item);
            // Copies taken before the tick; data is the same object, updated in place, so later
            // reads see the new values.
            float angleX = data.rotationX, angleY = data.rotationY, speedX = data.rotationSpeedX, speedY = data.rotationSpeedY;
            tick(item);
            // The angle grows by the speed held before damping, so the speed is added first and
            // damped after.
            assertEquals(angleX + speedX, data.rotationX);
            assertEquals(angleY + speedY, data.rotationY);
            assertEquals(speedX * 0.97f, data.rotationSpeedX);
            assertEquals(speedY * 0.99f, data.rotationSpeedY);

            // Marks the item as on the ground directly, so the landed branch runs regardless of
            // the fall.
            item.method_24830(true);
            float angle = data.rotationX;
            tick(item);
            tick(item);
            // The angle is unchanged after two landed ticks, so a landed tick does not add the old
            // speed before clearing it.
            assertEquals(angle, data.rotationX);
            assertEquals(0f, data.rotationSpeedX);
            assertEquals(0f, data.rotationSpeedY);
            assertEquals(0f, data.rotationSpeedZ);
        } finally {
            module.setEnabled(false);
        }
    }
}
