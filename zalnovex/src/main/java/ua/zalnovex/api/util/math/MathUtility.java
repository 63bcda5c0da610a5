package ua.zalnovex.api.util.math;

import net.minecraft.class_1297;
import net.minecraft.class_243;

import ua.zalnovex.api.interfaces.QuickImports;

public class MathUtility implements QuickImports {
    /**
     * The entity's position in this frame: its previous tick position moved toward the current one
     * by the frame's tick delta.
     */
    public static class_243 interpolate(class_1297 entity) {
        double delta = mc.method_61966().method_60637(true);
        return new class_243(
                entity.field_6014 + (entity.method_23317() - entity.field_6014) * delta,
                entity.field_6036 + (entity.method_23318() - entity.field_6036) * delta,
                entity.field_5969 + (entity.method_23321() - entity.field_5969) * delta);
    }
}
