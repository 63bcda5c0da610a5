/*
 * Cancels the game renderer's hurt tilt at its start when NoRender is enabled and its camera-shake
 * entry is ticked.
 */
package ua.zalnovex.mixins;

import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ua.zalnovex.Client;
import ua.zalnovex.client.modules.impl.player.NoRender;

@Mixin(class_757.class)
public abstract class GameRendererHurtCamMixin {

    /**
     * Skips the camera tilt on damage while NoRender hides "Тряска камеры".
     */
    @Inject(method = "tiltViewWhenHurt", at = @At("HEAD"), cancellable = true)
    private void onTiltViewWhenHurt(CallbackInfo ci) {
        NoRender noRender = Client.getInstance().getModuleManager().get(NoRender.class);
        // Turning the module off alone restores the tilt, even if the entry stays ticked; the
        // entry's label must match NoRender's string exactly.
        if (noRender != null && noRender.isEnabled() && noRender.remove.get("Тряска камеры").isEnabled()) {
            ci.cancel();
        }
    }
}
