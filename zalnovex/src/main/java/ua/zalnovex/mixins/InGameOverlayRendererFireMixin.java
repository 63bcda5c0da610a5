/*
 * Cancels the first-person fire overlay before it draws when the NoRender module is enabled and
 * its "Огонь" option is on; in every other case the vanilla overlay renders unchanged.
 */
package ua.zalnovex.mixins;

import net.minecraft.class_4603;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ua.zalnovex.Client;
import ua.zalnovex.client.modules.impl.player.NoRender;

@Mixin(class_4603.class)
public abstract class InGameOverlayRendererFireMixin {

    /**
     * Skips the first-person fire overlay while NoRender hides "Огонь".
     */
    @Inject(method = "renderFireOverlay", at = @At("HEAD"), cancellable = true)
    private static void onRenderFireOverlay(CallbackInfo ci) {
        // The module is looked up on each overlay render, so toggling it takes effect on the next
        // frame; a null lookup leaves the overlay drawn.
        NoRender noRender = Client.getInstance().getModuleManager().get(NoRender.class);
        if (noRender != null && noRender.isEnabled() && noRender.remove.get("Огонь").isEnabled()) {
            ci.cancel();
        }
    }
}
