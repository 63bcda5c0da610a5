package ua.zalnovex.api.util.render;

import meteordevelopment.orbit.EventHandler;

import net.minecraft.class_4587;

import ua.zalnovex.api.events.impl.render.EventRender3D;

public class RenderListener {
    // Keeps a copy of each 3D pass's world-space matrix, since the pass's own stack moves on.
    @EventHandler
    public void onRender3D(EventRender3D event) {
        class_4587 copy = new class_4587();
        copy.method_34425(event.getMatrixStack().method_23760().method_23761());
        ProjectionUtility.lastWorldSpaceMatrix = copy.method_23760();
    }
}
