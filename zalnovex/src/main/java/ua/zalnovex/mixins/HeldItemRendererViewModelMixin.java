package ua.zalnovex.mixins;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_746;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ua.zalnovex.Client;
import ua.zalnovex.client.modules.impl.visuals.ViewModel;

@Mixin(class_759.class)
public abstract class HeldItemRendererViewModelMixin {

    /**
     * Translates both first-person hands by ViewModel's X, Y, Z. The game renderer pushes the
     * stack around this call, so the offset does not leak into later drawing.
     */
    @Inject(method = "renderItem(FLnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider$Immediate;Lnet/minecraft/client/network/ClientPlayerEntity;I)V", at = @At("HEAD"))
    private void onRenderItem(float tickDelta, class_4587 matrices, class_4597.class_4598 vertexConsumers, class_746 player, int light, CallbackInfo ci) {
        ViewModel viewModel = Client.getInstance().getModuleManager().get(ViewModel.class);
        if (viewModel != null && viewModel.isEnabled()) {
            matrices.method_46416(viewModel.x.getValue(), viewModel.y.getValue(), viewModel.z.getValue());
        }
    }
}
