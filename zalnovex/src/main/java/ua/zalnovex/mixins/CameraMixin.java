package ua.zalnovex.mixins;

import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_5498;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

import ua.zalnovex.Client;
import ua.zalnovex.client.modules.impl.player.CameraUtils;

@Mixin(class_4184.class)
public abstract class CameraMixin {

    @Shadow protected abstract float method_19318(float desiredCameraDistance);

    /**
     * Changes only the first moveBy call in update. While CameraUtils is enabled outside
     * perspective field_26664, the configured distance goes through method_19318 and is negated
     * into the first argument.
     */
    @ModifyArgs(method = "update", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/render/Camera;moveBy(FFF)V", ordinal = 0))
    public void modifyMoveBy(Args args) {
        CameraUtils cu = Client.getInstance().getModuleManager().get(CameraUtils.class);
        if (cu != null && cu.isEnabled()) {
            class_5498 perspective = class_310.method_1551().field_1690.method_31044();
            if (perspective != class_5498.field_26664) {
                args.set(0, -this.method_19318(cu.getDistanceValue()));
            }
        }
    }
}
