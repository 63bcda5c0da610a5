package ua.zalnovex.client.modules.impl.other;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ua.zalnovex.TestGame.mc;

import java.lang.reflect.Method;

import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_4184;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ua.zalnovex.TestClient;
import ua.zalnovex.TestGame;
import ua.zalnovex.mixins.render.FrustumMixin;

class OptimizationTest {
    // FrustumMixin at the RETURN of Frustum.isVisible, for a unit box the frustum passed.
    private static boolean visible(double x, double y, double z) throws Exception {
        Method hook = FrustumMixin.class.getDeclaredMethod("onIsVisibleReturn", class_238.class, CallbackInfoReturnable.class);
        hook.setAccessible(true);
        CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("isVisible", true, true);
        hook.invoke(new FrustumMixin(), new class_238(x - 0.5, y - 0.5, z - 0.5, x + 0.5, y + 0.5, z + 0.5), cir);
        return cir.getReturnValue();
    }

    @Test
    void hidesOnlyWhatLiesOutsideTheCamerasView() throws Exception {
        TestGame.join("play.example.net");
        Optimization optimization = TestClient.get().getModuleManager().get(Optimization.class);
        optimization.setEnabled(true);
        class_4184 camera = mc.field_1773.method_19418();
        try {
            // The camera at the player's eyes, looking along +Z as the player does.
            class_243 eyes = mc.field_1724.method_33571();
            camera.set(eyes, 0, 0, mc.field_1724);
            assertTrue(visible(eyes.field_1352, eyes.field_1351, eyes.field_1350 + 10));
            assertFalse(visible(eyes.field_1352, eyes.field_1351, eyes.field_1350 - 10));
            // Just inside the screen's top corner, 30 blocks ahead.
            double tan = Math.tan(Math.toRadians(35)) * 0.95;
            double aspect = (double) mc.method_22683().method_4489() / mc.method_22683().method_4506();
            assertTrue(visible(eyes.field_1352 + 30 * tan * aspect, eyes.field_1351 + 30 * tan, eyes.field_1350 + 30));

            // Third person, front view: the camera 4 blocks ahead of the player, looking back past them.
            camera.set(eyes.method_1031(0, 0, 4), 180, 0, mc.field_1724);
            assertTrue(visible(eyes.field_1352, eyes.field_1351, eyes.field_1350 - 10));
            assertFalse(visible(eyes.field_1352, eyes.field_1351, eyes.field_1350 + 20));
        } finally {
            optimization.setEnabled(false);
        }
    }
}
