/*
 * After class_644's add method sets the entry's label field, replaces that label and the
 * player-count label with cached values from ServerPingCache.
 */
package ua.zalnovex.mixins;

import java.net.UnknownHostException;

import net.minecraft.class_2561;
import net.minecraft.class_5244;
import net.minecraft.class_642;
import net.minecraft.class_644;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ua.zalnovex.client.util.state.ServerPingCache;

@Mixin(class_644.class)
public class MultiplayerServerListPingerMixin {

    @Inject(
        method = "add",
        at = @At(value = "FIELD", 
                 target = "Lnet/minecraft/client/network/ServerInfo;label:Lnet/minecraft/text/Text;",
                 shift = At.Shift.AFTER)
    )
    private void afterSetPingingLabel(class_642 entry, Runnable saver, Runnable pingCallback, CallbackInfo ci) throws UnknownHostException {
        class_2561 cachedLabel = ServerPingCache.getCachedLabel(entry);
        // A missing or empty cached label leaves the label that add just set in place.
        if (cachedLabel != null && !cachedLabel.getString().isEmpty()) {
            entry.field_3757 = cachedLabel;
        }
        
        class_2561 cachedPlayerLabel = ServerPingCache.getCachedPlayerLabel(entry);
        if (cachedPlayerLabel != null) {
            entry.field_3753 = cachedPlayerLabel;
        } else {
            // Without a cached player label the field is reset to class_5244.field_39003 rather
            // than kept.
            entry.field_3753 = class_5244.field_39003;
        }
    }
}
