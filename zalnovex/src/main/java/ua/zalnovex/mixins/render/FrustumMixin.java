package ua.zalnovex.mixins.render;

import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3341;
import net.minecraft.class_4184;
import net.minecraft.class_4604;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.client.modules.impl.other.Optimization;

@Mixin(class_4604.class)
public class FrustumMixin implements QuickImports {

    @Unique
    private boolean shouldCull(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        Optimization opt = Optimization.getInstance();
        // Returning false leaves the result of the hooked check unchanged.
        if (opt == null || !opt.isEnabled()) return false;
        if (mc.field_1724 == null)  return false;

        // Get camera position and view direction: the camera's own, which in third person stands
        // apart from the player's eyes and in the front view looks back at them.
        class_4184 camera = mc.field_1773.method_19418();
        class_243 cameraPos = camera.method_19326();
        // Built from the camera's pitch and yaw as the game builds a look vector, so it has unit
        // length and dot is a cosine.
        double pitch = Math.toRadians(camera.method_19329());
        double yaw = Math.toRadians(-camera.method_19330());
        class_243 lookVec = new class_243(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));

        double centerX = (minX + maxX) * 0.5;
        double centerY = (minY + maxY) * 0.5;
        double centerZ = (minZ + maxZ) * 0.5;

        double toCenterX = centerX - cameraPos.field_1352;
        double toCenterY = centerY - cameraPos.field_1351;
        double toCenterZ = centerZ - cameraPos.field_1350;

        double distSq = toCenterX * toCenterX + toCenterY * toCenterY + toCenterZ * toCenterZ;

        // Edge: camera essentially at box center
        if (distSq < 0.01) return false;

        double dist = Math.sqrt(distSq);
        double invDist = 1.0 / dist;

        // Dot product of the look vector and the normalized direction to the box center
        double dot = (lookVec.field_1352 * toCenterX + lookVec.field_1351 * toCenterY + lookVec.field_1350 * toCenterZ) * invDist;

        // Conservative: bounding sphere radius as seen from camera
        double halfSizeX = (maxX - minX) * 0.5;
        double halfSizeY = (maxY - minY) * 0.5;
        double halfSizeZ = (maxZ - minZ) * 0.5;

        double halfDiag = Math.sqrt(halfSizeX * halfSizeX + halfSizeY * halfSizeY + halfSizeZ * halfSizeZ);

        // Approximate angular radius that the sphere subtends from camera
        double angularSize = halfDiag * invDist;

        // Effective field of view: the game widens the option's angle up to 1.5 times (sprinting,
        // speed effects), so the cone takes that widest one.
        // We use half-FOV because 'dot' is a projection along the forward vector.
        double fov = mc.field_1690.method_41808().method_41753() * 1.5;
        double fovRad = Math.toRadians(fov * 0.5);
        double aspect = (double) mc.method_22683().method_4489() / mc.method_22683().method_4506();
        // The cone reaches the screen's corners: the diagonal half-angle has tan(half-FOV) times
        // sqrt(1 + aspect²). For example, 70 degrees (105 widened) at 16:9 gives
        // tan(52.5°)·2.04 ≈ 2.66, or about 69.4°, and cos gives a threshold of about 0.35.
        double diagonalFovRad = Math.atan(Math.tan(fovRad) * Math.sqrt(1 + aspect * aspect));
        double threshold = Math.cos(diagonalFovRad);

        // Cull only if sphere is entirely outside the FOV cone
        return (dot + angularSize) < threshold;
    }

    @Inject(method = "isVisible(Lnet/minecraft/util/math/Box;)Z", at = @At("RETURN"), cancellable = true)
    private void onIsVisibleReturn(class_238 box, CallbackInfoReturnable<Boolean> cir) {
        // This can only turn visible into invisible and never the reverse.
        if (!cir.getReturnValue()) return; // already culled
        if (shouldCull(box.field_1323, box.field_1322, box.field_1321, box.field_1320, box.field_1325, box.field_1324)) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "intersectAab(Lnet/minecraft/util/math/BlockBox;)I", at = @At("RETURN"), cancellable = true)
    private void onIntersectAab(class_3341 box, CallbackInfoReturnable<Integer> cir) {
        int result = cir.getReturnValue();
        // Only results of -2 or -1 are reconsidered and every other result passes through
        // unchanged; a cull replaces the result with 0.
        if (result != -2 && result != -1) return; // already outside
        if (shouldCull(box.method_35415(), box.method_35416(), box.method_35417(),
                box.method_35418() + 1.0, box.method_35419() + 1.0, box.method_35420() + 1.0)) {
            cir.setReturnValue(0); // report as outside
        }
    }
}
