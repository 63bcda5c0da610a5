package ua.zalnovex.mixins;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_4608;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ua.zalnovex.Client;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.client.modules.impl.combat.HitColor;
import ua.zalnovex.client.util.state.HitColorState;

/**
 * Client-only mixin: hurt entities HitColor accepts are tinted with the hit colour instead of red.
 */
@Mixin(class_4608.class)
@Environment(EnvType.CLIENT)
public abstract class OverlayTextureMixin implements QuickImports {
    @Shadow @Final private class_1043 field_21445;

    @Unique
    private int adaptivevisuals$hitColor;

    /**
     * Row 0, unused by vanilla, holds the hit colour with vanilla's hurt alpha; it is repainted
     * when the colour changes.
     */
    @Inject(method = "setupOverlayColor", at = @At("HEAD"))
    private void onSetupOverlayColor(CallbackInfo ci) {
        HitColor hitColor = Client.getInstance().getModuleManager().get(HitColor.class);
        if (hitColor == null || !hitColor.isEnabled()) return;
        int color = 0xB2000000 | hitColor.getHitColor() & 0xFFFFFF;
        if (color == adaptivevisuals$hitColor) return;
        adaptivevisuals$hitColor = color;
        class_1011 image = field_21445.method_4525();
        for (int u = 0; u < 16; u++) image.method_61941(u, 0, color);
        field_21445.method_4524();
    }

    /**
     * The hurt row of an accepted entity (HitColorState, set by LivingEntityRendererMixin) is row 0
     * instead of vanilla's red row 3.
     */
    @Inject(method = "getV", at = @At("HEAD"), cancellable = true)
    private static void onGetV(boolean hurt, CallbackInfoReturnable<Integer> cir) {
        if (hurt && HitColorState.shouldApply()) cir.setReturnValue(0);
    }
}
