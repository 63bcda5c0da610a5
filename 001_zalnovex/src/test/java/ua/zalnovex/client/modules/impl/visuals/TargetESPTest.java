package ua.zalnovex.client.modules.impl.visuals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_286;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_742;

import org.junit.jupiter.api.Test;

import ua.zalnovex.TestClient;
import ua.zalnovex.api.events.impl.render.EventRender3D;

class TargetESPTest {
    private final class_310 mc = class_310.method_1551();

    // One world pass as the render mixin posts it; returns the line segments the stand-in counted.
    private int worldLinesDrawn() {
        int before = class_286.worldLines;
        class_286.worldPass = true;
        try {
            new EventRender3D(new class_4587()).call();
        } finally {
            class_286.worldPass = false;
        }
        return class_286.worldLines - before;
    }

    @Test
    void outlinesOnlyLivingTarget() {
        TargetESP module = TestClient.get().getModuleManager().get(TargetESP.class);
        module.setEnabled(true);
        try {
            mc.field_1692 = null;
            assertEquals(0, worldLinesDrawn());
            mc.field_1692 = new class_742(new class_638(), new GameProfile(UUID.randomUUID(), "Target"));
            assertTrue(worldLinesDrawn() > 0);
        } finally {
            module.setEnabled(false);
            mc.field_1692 = null;
        }
    }
}
