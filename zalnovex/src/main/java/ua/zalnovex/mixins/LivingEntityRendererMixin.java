package ua.zalnovex.mixins;

import java.util.List;

import net.minecraft.class_10042;
import net.minecraft.class_1309;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ua.zalnovex.Client;
import ua.zalnovex.client.modules.impl.combat.HitColor;
import ua.zalnovex.client.util.overlay.OverlayRendered;
import ua.zalnovex.client.util.state.HitColorState;

@Mixin(class_922.class)
public abstract class LivingEntityRendererMixin {

    @Shadow @Final protected List<?> field_4738;

    /**
     * The state is filled right before the entity is drawn, so the flag holds while its overlay
     * row is picked (OverlayTextureMixin).
     */
    @Inject(method = "updateRenderState(Lnet/minecraft/entity/LivingEntity;Lnet/minecraft/client/render/entity/state/LivingEntityRenderState;F)V", at = @At("HEAD"))
    private void onUpdateRenderState(class_1309 entity, class_10042 state, float tickDelta, CallbackInfo ci) {
        HitColor hitColor = Client.getInstance().getModuleManager().get(HitColor.class);
        HitColorState.setShouldApply(hitColor != null && hitColor.shouldApplyHitColor(entity));
    }

    /**
     * The body's overlay goes to every feature renderer that takes one (the armour), before the
     * features draw, so a hurt entity's armour is tinted as its body is.
     */
    @ModifyArg(method = "render(Lnet/minecraft/client/render/entity/state/LivingEntityRenderState;Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;I)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/render/entity/model/EntityModel;render(Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumer;III)V"), index = 3)
    private int onModelOverlay(int overlay) {
        for (Object feature : field_4738) {
            if (feature instanceof OverlayRendered rendered) rendered.setOverlay(overlay);
        }
        return overlay;
    }
}
