/*
 * Scales the player model's field_3398 part by BigHead.getHeadScale() when the BigHead module is
 * enabled, skipping the local player unless its self option is on. The HEAD inject resets
 * field_3398 and field_3394 to scale 1 on every setAngles call, and the RETURN inject then
 * enlarges field_3398.
 */
package ua.zalnovex.mixins.entity;

import net.minecraft.class_10055;
import net.minecraft.class_591;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ua.zalnovex.Client;
import ua.zalnovex.client.modules.impl.visuals.BigHead;

@Mixin(class_591.class)
public class PlayerEntityModelMixin {

    @Inject(method = "setAngles(Lnet/minecraft/client/render/entity/state/PlayerEntityRenderState;)V", at = @At("HEAD"))
    private void onSetAnglesHead(class_10055 state, CallbackInfo ci) {
        class_591 model = (class_591)(Object)this;
        // The reset runs before any of the early returns below, so a player that is skipped does
        // not keep the scale set while posing the previous player with this model.
        model.field_3398.field_37938 = 1.0F;
        model.field_3398.field_37939 = 1.0F;
        model.field_3398.field_37940 = 1.0F;
        model.field_3394.field_37938 = 1.0F;
        model.field_3394.field_37939 = 1.0F;
        model.field_3394.field_37940 = 1.0F;
    }

    @Inject(method = "setAngles(Lnet/minecraft/client/render/entity/state/PlayerEntityRenderState;)V", at = @At("RETURN"))
    private void onSetAnglesReturn(class_10055 state, CallbackInfo ci) {
        if (Client.mc.field_1724 == null) return;

        BigHead bigHead = Client.getInstance().getModuleManager().get(BigHead.class);
        if (bigHead == null || !bigHead.isEnabled()) return;

        // Compares the state's field_53528 with the local player's method_5628 to tell whether the
        // model is being posed for the local player.
        boolean isSelf = state.field_53528 == Client.mc.field_1724.method_5628();
        if (isSelf && !bigHead.self.isEnabled()) {
            return;
        }

        class_591 model = (class_591)(Object)this;

        float scale = BigHead.getHeadScale();

        model.field_3398.field_37938 = scale;
        model.field_3398.field_37939 = scale;
        model.field_3398.field_37940 = scale;

        // The hat is a child of the head and already takes its scale, so its own stays 1 and it
        // covers the enlarged head.
        float hatScale = 1.0f;
        model.field_3394.field_37938 = hatScale;
        model.field_3394.field_37939 = hatScale;
        model.field_3394.field_37940 = hatScale;
    }
}
