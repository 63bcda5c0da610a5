/*
 * Adds an extra draw of friended players' name labels with a green background. A HEAD inject on
 * renderLabelIfPresent stores the state in currentState. An inject just before that method's first
 * TextRenderer draw call reads it and, when the state is a player whose name the friend manager
 * lists, issues its own draw call. A RETURN inject then clears the field. The vanilla draw calls
 * still run after the extra one.
 */
package ua.zalnovex.mixins.entity;

import net.minecraft.class_10017;
import net.minecraft.class_10055;
import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_897;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ua.zalnovex.Client;

@Mixin(class_897.class)
public abstract class EntityRendererMixin<T extends class_1297, S extends class_10017> {

    /**
     * Set at the start and cleared at the return of each renderLabelIfPresent call, so between
     * calls it is null and one entity's state is not read for another's label.
     */
    @Unique
    private class_10017 currentState;

    @Unique
    private static final class_2960 PREFIX_ICON = class_2960.method_60655("adaptivevisuals", "prefix.png");

    @Shadow public abstract class_327 method_3932();

    @Inject(method = "render(Lnet/minecraft/client/render/entity/state/EntityRenderState;Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;I)V", at = @At("HEAD"), cancellable = true)
    private void onRender(S state, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
    }

    @Inject(method = "renderLabelIfPresent", at = @At("HEAD"))
    private void captureState(class_10017 state, class_2561 text, class_4587 matrices,
                              class_4597 vertexConsumers, int light, CallbackInfo ci) {
        this.currentState = state;
    }

    @Inject(method = "renderLabelIfPresent",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/font/TextRenderer;draw(Lnet/minecraft/text/Text;FFIZLorg/joml/Matrix4f;Lnet/minecraft/client/render/VertexConsumerProvider;Lnet/minecraft/client/font/TextRenderer$TextLayerType;II)I",
                    ordinal = 0))
    private void modifyBackgroundColor(class_10017 state, class_2561 text, class_4587 matrices,
                                       class_4597 vertexConsumers, int light, CallbackInfo ci) {
        // instanceof also fails when currentState is null, so labels of non-player entities and
        // calls with no captured state get no extra draw.
        if (this.currentState instanceof class_10055 playerState) {
            String playerName = playerState.field_53529;

            if (playerName != null && Client.getInstance().getFriendManager().isFriend(playerName)) {

                // 1. Получаем TextRenderer и вычисляем ширину текста
                class_327 textRenderer = this.method_3932();
                // Вычисляем отступ, чтобы центрировать текст
                float xOffset = -textRenderer.method_27525(text) / 2f;

                // 2. Рисуем текст с полупрозрачным зелёным фоном
                Matrix4f matrix4f = matrices.method_23760().method_23761();
                int greenBackground = 1073807104;

                // This draw runs before the vanilla draw that ordinal 0 targets, with the same
                // text, matrix and light but greenBackground as the background argument; the
                // negated half width centres it, so a text 40 units wide starts at x = -20.
                textRenderer.method_27522(
                        text,
                        xOffset, // Центрированное смещение
                        0,       // Вертикальное смещение
                        -2130706433,
                        false,
                        matrix4f,
                        vertexConsumers,
                        // Как в vanilla: стоящий виден сквозь стены, присевший - нет
                        state.field_53334 ? class_327.class_6415.field_33993 : class_327.class_6415.field_33994,
                        greenBackground,
                        light
                );
            }
        }
    }

    @Inject(method = "renderLabelIfPresent", at = @At("RETURN"))
    private void clearState(class_10017 state, class_2561 text, class_4587 matrices,
                            class_4597 vertexConsumers, int light, CallbackInfo ci) {
        this.currentState = null;
    }
}
