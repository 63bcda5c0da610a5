/*
 * Keeps per-entity rotation state for dropped-item physics visuals. getOrCreateData lazily creates
 * randomized state keyed by entity id, and updateEntityPhysics advances it once per call while the
 * item is airborne and stops the spin on landing. A second map, keyed by a float from a render
 * state, holds separately created entries with all fields zero. Both maps are static and shared,
 * and entries are removed only by clear().
 */
package ua.zalnovex.client.util.helper;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_10039;
import net.minecraft.class_1542;

import ua.zalnovex.client.modules.impl.visuals.ItemPhysics;

public class ItemPhysicsHelper {
    
    /**
     * Keyed by method_5628() of the entity; computeIfAbsent on the concurrent map creates at most
     * one entry per id.
     */
    private static final Map<Integer, PhysicsData> entityDataMap = new ConcurrentHashMap<>();
    private static final Map<Float, PhysicsData> renderDataMap = new ConcurrentHashMap<>();
    private static final Random random = new Random();
    
    public static class PhysicsData {
        public float rotationX = 0;
        public float rotationY = 0;
        public float rotationZ = 0;
        public float rotationSpeedX = 0;
        public float rotationSpeedY = 0;
        public float rotationSpeedZ = 0;
        public boolean isOnGround = false;
        public float groundRotation = 0;
    }
    
    public static class GroundState {
        public float rotation = 0;
        public float height = 0;
    }
    
    public static boolean isEnabled() {
        ItemPhysics module = ItemPhysics.getInstance();
        return module != null && module.isEnabled();
    }
    
    public static PhysicsData getOrCreateData(class_1542 entity) {
        int id = entity.method_5628();
        return entityDataMap.computeIfAbsent(id, key -> {
            PhysicsData data = new PhysicsData();
            // Angles start in [0, 360) degrees; spin speeds per call fall in [-12.5, 12.5) on X
            // and Z but only [-4, 4) on Y, e.g. nextFloat 0.9 gives (0.9 - 0.5) * 25 = 10 on X.
            data.groundRotation = random.nextFloat() * 360;
            data.rotationX = random.nextFloat() * 360;
            data.rotationY = random.nextFloat() * 360;
            data.rotationZ = random.nextFloat() * 360;
            data.rotationSpeedX = (random.nextFloat() - 0.5f) * 25;
            data.rotationSpeedY = (random.nextFloat() - 0.5f) * 8;
            data.rotationSpeedZ = (random.nextFloat() - 0.5f) * 25;
            return data;
        });
    }

    public static PhysicsData getOrCreateRenderData(class_10039 state) {
        // All states sharing the same field_53435 value share one entry, compared by boxed Float
        // equality.
        float key = state.field_53435;
        return renderDataMap.computeIfAbsent(key, k -> new PhysicsData());
    }
    
    public static void updateEntityPhysics(class_1542 entity) {
        // When the module is off, no entry is created or changed.
        if (!isEnabled()) return;
        PhysicsData data = getOrCreateData(entity);
        // The old ground flag is captured before being overwritten so the landing transition can
        // be detected below.
        boolean wasOnGround = data.isOnGround;
        data.isOnGround = entity.method_24828();
        
        if (!data.isOnGround) {
            data.rotationX += data.rotationSpeedX;
            data.rotationY += data.rotationSpeedY;
            data.rotationZ += data.rotationSpeedZ;
            
            // Speeds decay geometrically per airborne call: an X speed of 10 becomes 9.7, then
            // 9.409, and halves after about 23 calls; Y decays more slowly at 0.99.
            data.rotationSpeedX *= 0.97f;
            data.rotationSpeedY *= 0.99f;
            data.rotationSpeedZ *= 0.97f;
        } else {
            // Speeds are zeroed on the first grounded call, leaving the angles at their landing
            // values; if the item later leaves the ground, its speeds stay zero and the angles
            // stay fixed.
            if (!wasOnGround) {
                data.rotationSpeedX = 0f;
                data.rotationSpeedY = 0f;
                data.rotationSpeedZ = 0f;
            }
        }
    }
    
    public static void clear() {
        entityDataMap.clear();
        renderDataMap.clear();
    }
}
