/*
 * Rewrites the aspect argument of the perspective call that builds the basic projection matrix,
 * reading AspectRatio's slider each time the matrix is built.
 */
package ua.zalnovex.mixins;

import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

import ua.zalnovex.Client;
import ua.zalnovex.client.modules.impl.player.AspectRatio;

@Mixin(class_757.class)
public abstract class GameRendererAspectRatioMixin {

    /**
     * While AspectRatio is on, its ratio replaces the window's width/height ratio in the
     * perspective projection.
     */
    @ModifyArgs(method = "getBasicProjectionMatrix", at = @At(value = "INVOKE", target = "Lorg/joml/Matrix4f;perspective(FFFF)Lorg/joml/Matrix4f;"))
    private void modifyAspectRatio(Args args) {
        AspectRatio aspectRatio = Client.getInstance().getModuleManager().get(AspectRatio.class);
        if (aspectRatio != null && aspectRatio.isEnabled()) {
            // Index 1 of perspective(fovy, aspect, near, far) is the aspect; the slider's default
            // of 1.78 is about 16:9.
            args.set(1, aspectRatio.ratio.getValue());
        }
    }
}
