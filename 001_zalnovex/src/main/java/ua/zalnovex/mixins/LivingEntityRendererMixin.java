package ua.zalnovex.mixins;

import net.minecraft.class_10042;
import net.minecraft.class_1309;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ua.zalnovex.Client;
import ua.zalnovex.client.modules.impl.combat.HitColor;
import ua.zalnovex.client.util.state.HitColorState;

@Mixin(class_922.class)
public abstract class LivingEntityRendererMixin {

    /**
     * The state is filled right before the entity is drawn, so the flag holds while its overlay
     * row is picked (OverlayTextureMixin).
     */
    @Inject(method = "updateRenderState(Lnet/minecraft/entity/LivingEntity;Lnet/minecraft/client/render/entity/state/LivingEntityRenderState;F)V", at = @At("HEAD"))
    private void onUpdateRenderState(class_1309 entity, class_10042 state, float tickDelta, CallbackInfo ci) {
        HitColor hitColor = Client.getInstance().getModuleManager().get(HitColor.class);
        HitColorState.setShouldApply(hitColor != null && hitColor.shouldApplyHitColor(entity));
    }
}
