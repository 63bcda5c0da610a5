package ua.zalnovex.mixins;

import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ua.zalnovex.Client;
import ua.zalnovex.client.modules.impl.visuals.WorldVisuals;

@Mixin(class_638.class_5271.class)
public abstract class ClientWorldTimeMixin {

    /**
     * The client world's properties report WorldVisuals' time of day while it is on; the server's
     * time is still received and kept.
     */
    @Inject(method = "getTimeOfDay", at = @At("HEAD"), cancellable = true)
    private void onGetTimeOfDay(CallbackInfoReturnable<Long> cir) {
        WorldVisuals worldVisuals = Client.getInstance().getModuleManager().get(WorldVisuals.class);
        if (worldVisuals != null && worldVisuals.isEnabled()) {
            cir.setReturnValue((long) worldVisuals.time.getValue());
        }
    }
}
