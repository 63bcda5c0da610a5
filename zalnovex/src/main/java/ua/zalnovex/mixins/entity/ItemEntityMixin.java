/*
 * Freezes the body yaw of dropped items while they rest on the ground, when item physics is
 * enabled. The tick HEAD inject records the yaw on landing and releases the lock once the item
 * leaves the ground, getBodyYaw returns the recorded value while locked, and the tick TAIL inject
 * hands the entity to ItemPhysicsHelper after the vanilla tick body.
 */
package ua.zalnovex.mixins.entity;

import net.minecraft.class_1542;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ua.zalnovex.client.util.helper.ItemPhysicsHelper;

@Mixin(class_1542.class)
public abstract class ItemEntityMixin {

    @Shadow public float field_7203;

    @Shadow public abstract int method_6985();

    @Unique
    private float adaptivevisuals$lockedYaw = 0.0f;

    @Unique
    private boolean adaptivevisuals$yawLocked = false;

    @Inject(method = "tick", at = @At("HEAD"))
    private void onTickHead(CallbackInfo ci) {
        class_1542 entity = (class_1542)(Object)this;

        if (ItemPhysicsHelper.isEnabled()) {
            // Если предмет стоит на земле, блокируем его поворот по yaw
            if (entity.method_24828() && !adaptivevisuals$yawLocked) {
                // The flag makes the yaw be captured once per landing: later grounded ticks keep
                // the first value, and a tick off the ground clears the flag so the next landing
                // records anew.
                adaptivevisuals$lockedYaw = entity.method_36454();
                adaptivevisuals$yawLocked = true;
            } else if (!entity.method_24828()) {
                adaptivevisuals$yawLocked = false;
            }
        }
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void onTickTail(CallbackInfo ci) {
        class_1542 entity = (class_1542)(Object)this;

        // Обновляем физику
        ItemPhysicsHelper.updateEntityPhysics(entity);
    }

    @Inject(method = "getBodyYaw", at = @At("HEAD"), cancellable = true)
    private void onGetBodyYaw(CallbackInfoReturnable<Float> cir) {
        // Checking isEnabled here too means a lock left set when physics is turned off no longer
        // changes the yaw.
        if (ItemPhysicsHelper.isEnabled() && adaptivevisuals$yawLocked) {
            // Возвращаем заблокированный yaw вместо стандартного
            cir.setReturnValue(adaptivevisuals$lockedYaw);
        }
    }
}
