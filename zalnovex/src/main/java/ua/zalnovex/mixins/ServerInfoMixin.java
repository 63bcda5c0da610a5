package ua.zalnovex.mixins;

import net.minecraft.class_642;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ua.zalnovex.client.util.state.ServerPingCache;

@Mixin(class_642.class)
public abstract class ServerInfoMixin {

    /**
     * Each new ping status offers the entry to the cache, which keeps only finished pings.
     */
    @Inject(method = "setStatus", at = @At("TAIL"))
    private void onSetStatus(class_642.class_9083 status, CallbackInfo ci) {
        ServerPingCache.cacheServerData((class_642) (Object) this);
    }
}
