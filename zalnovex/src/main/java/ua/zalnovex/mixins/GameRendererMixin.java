/*
 * Fires EventRender3D during the world render at the profiler switch to the hand section, passing
 * a matrix stack built from the current camera for 3D drawing such as TargetESP's box.
 */
package ua.zalnovex.mixins;

import net.minecraft.class_4184;
import net.minecraft.class_757;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ua.zalnovex.api.events.impl.render.EventRender3D;
import ua.zalnovex.api.util.render.ProjectionUtility;

@Mixin(class_757.class)
public abstract class GameRendererMixin {

    /**
     * Shadows the renderer's own camera getter so the hook can pass the active camera.
     */
    @Shadow public abstract class_4184 method_19418();

    /**
     * After the world pass, before the hand, with the world-space stack of the camera.
     */
    @Inject(method = "renderWorld", at = @At(value = "INVOKE_STRING", target = "Lnet/minecraft/util/profiler/Profiler;swap(Ljava/lang/String;)V", args = "ldc=hand"))
    private void onRenderWorld(class_9779 tickCounter, CallbackInfo ci) {
        new EventRender3D(ProjectionUtility.worldSpaceStack(method_19418())).call();
    }
}
