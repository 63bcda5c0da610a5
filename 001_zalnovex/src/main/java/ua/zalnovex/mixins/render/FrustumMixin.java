package ua.zalnovex.mixins.render;

import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3341;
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

        // Get camera position and view direction
        class_243 cameraPos = mc.field_1724.method_33571();
        // Dot is a cosine only if this vector has unit length.
        class_243 lookVec = mc.field_1724.method_5828(1.0f);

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

        // Effective field of view (max of horizontal and vertical).
        // We use half-FOV because 'dot' is a projection along the forward vector.
        double fov = (int) mc.field_1690.method_41808().method_41753();
        double fovRad = Math.toRadians(fov * 0.5);
        double aspect = (double) mc.method_22683().method_4489() / mc.method_22683().method_4506();
        // This widens the half-angle by the aspect ratio. For example, 70 degrees at 16:9 gives
        // tan(35°)·1.778 ≈ 1.245, or about 51.2°, and cos gives a threshold of about 0.63.
        double horizontalFovRad = Math.atan(Math.tan(fovRad) * aspect);
        double maxFovRad = Math.max(fovRad, horizontalFovRad);
        double threshold = Math.cos(maxFovRad);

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
