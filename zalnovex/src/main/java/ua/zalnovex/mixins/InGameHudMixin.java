/*
 * Posts an EventRender2D with the frame's draw context once the vanilla in-game HUD has finished
 * rendering, so subscribers draw with that same context.
 */
package ua.zalnovex.mixins;

import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ua.zalnovex.api.events.impl.render.EventRender2D;

@Mixin(class_329.class)
public abstract class InGameHudMixin {

    /**
     * TAIL, so the mod's HUD is drawn over the vanilla HUD.
     */
    @Inject(method = "render", at = @At("TAIL"))
    private void onRender(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        // A new event object is built on every HUD render, and it carries only the draw context,
        // so subscribers get no tick counter.
        new EventRender2D(context).call();
    }
}
