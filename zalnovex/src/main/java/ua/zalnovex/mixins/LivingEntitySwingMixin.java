/*
 * Rescales the hand-swing duration that getHandSwingDuration returns, for the client's own player
 * only, while the SwingAnimation module is enabled; every other living entity keeps the vanilla
 * value.
 */
package ua.zalnovex.mixins;

import net.minecraft.class_1309;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ua.zalnovex.Client;
import ua.zalnovex.client.modules.impl.visuals.SwingAnimation;

@Mixin(class_1309.class)
public abstract class LivingEntitySwingMixin {

    /**
     * Only the local player's swing changes: its duration in ticks is divided by the speed, and
     * never drops below one tick.
     */
    @Inject(method = "getHandSwingDuration", at = @At("RETURN"), cancellable = true)
    private void onGetHandSwingDuration(CallbackInfoReturnable<Integer> cir) {
        // The mixin targets every living entity, so this identity check against the client's
        // player keeps mobs and other players at the vanilla duration.
        if ((Object) this != class_310.method_1551().field_1724) return;
        SwingAnimation swingAnimation = Client.getInstance().getModuleManager().get(SwingAnimation.class);
        if (swingAnimation != null && swingAnimation.isEnabled()) {
            // For example, a duration of 6 at speed 2 becomes 3, and at speed 20 the quotient
            // rounds to 0 and is raised to 1.
            cir.setReturnValue(Math.max(1, Math.round(cir.getReturnValue() / swingAnimation.speed.getValue())));
        }
    }
}
