/*
 * Shared static holder for an entity and a flag telling whether a hit color applies. Values
 * persist across calls until reset() sets them back to null and false.
 */
package ua.zalnovex.client.util.state;

import net.minecraft.class_1309;

public class HitColorState {
    private static class_1309 currentEntity;
    private static boolean shouldApply;

    public static void setCurrentEntity(class_1309 entity) {
        currentEntity = entity;
    }

    public static void setShouldApply(boolean apply) {
        shouldApply = apply;
    }

    public static boolean shouldApply() {
        return shouldApply;
    }
    
    public static class_1309 getCurrentEntity() {
        return currentEntity;
    }
    
    public static void reset() {
        currentEntity = null;
        shouldApply = false;
    }
}
