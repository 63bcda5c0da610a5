/*
 * Replaces the elytra texture lookup for player render states with the one held in their skin
 * textures, and leaves every other state to the vanilla lookup.
 */
package ua.zalnovex.mixins.entity;

import net.minecraft.class_10034;
import net.minecraft.class_10055;
import net.minecraft.class_2960;
import net.minecraft.class_8685;
import net.minecraft.class_979;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_979.class)
public abstract class ElytraFeatureRendererMixin {

    @Inject(method = "getTexture", at = @At("HEAD"), cancellable = true)
    private static void adaptivevisuals$preventCustomCapeOnElytra(class_10034 state, CallbackInfoReturnable<class_2960> cir) {
        // Only class_10055 states are handled here; setting a return value on this cancellable
        // HEAD inject skips the vanilla getTexture body, so a null comp_1628 is returned as null
        // instead of running the vanilla lookup.
        if ((Object) state instanceof class_10055 playerEntityRenderState) {
            class_8685 skinTextures = playerEntityRenderState.field_53520;

            // Проверяем, есть ли у скина текстура элитр
            if (skinTextures.comp_1628() != null) {
                // Если есть, используем её
                cir.setReturnValue(skinTextures.comp_1628());
            } else {
                // Иначе возвращаем null
                cir.setReturnValue(null);
            }
        }
    }
}
