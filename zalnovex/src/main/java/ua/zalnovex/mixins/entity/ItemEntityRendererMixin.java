/*
 * Takes over the rendering of dropped items when item physics is enabled. updateRenderState copies
 * the entity's physics data into the data kept for its render state and, for grounded items,
 * stores a ground rotation and height in a static map. render then removes that entry, lays the
 * item flat if one was found or applies bobbing and the physics rotations otherwise, draws the
 * stack copies itself and cancels the vanilla render.
 */
package ua.zalnovex.mixins.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_10039;
import net.minecraft.class_10444;
import net.minecraft.class_1542;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_5819;
import net.minecraft.class_7833;
import net.minecraft.class_897;
import net.minecraft.class_916;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ua.zalnovex.client.util.helper.ItemPhysicsHelper;

@Mixin(class_916.class)
public abstract class ItemEntityRendererMixin extends class_897<class_1542, class_10039> {

    @Shadow
    @Final
    private class_5819 field_4725;

    protected ItemEntityRendererMixin(class_5617.class_5618 ctx) {
        super(ctx);
    }

    /**
     * Static, so it is shared by all renderer instances, and keyed by the float field_53435.
     * States with the same value share one entry. An entry lives from updateRenderState to the
     * render that follows it, so items that are picked up or despawn leave nothing behind.
     */
    @Unique
    private static final Map<Float, ItemPhysicsHelper.GroundState> adaptivevisuals$groundStates = new ConcurrentHashMap<>();

    @Inject(method = "updateRenderState(Lnet/minecraft/entity/ItemEntity;Lnet/minecraft/client/render/entity/state/ItemEntityRenderState;F)V",
            at = @At("TAIL"))
    private void onUpdateRenderState(class_1542 entity, class_10039 state, float tickDelta, CallbackInfo ci) {
        // With physics disabled nothing is copied or stored, and render also returns early, so
        // vanilla handles the item on its own.
        if (!ItemPhysicsHelper.isEnabled()) return;

        ItemPhysicsHelper.PhysicsData data = ItemPhysicsHelper.getOrCreateData(entity);
        ItemPhysicsHelper.PhysicsData renderData = ItemPhysicsHelper.getOrCreateRenderData(state);

        // Копируем физические данные
        renderData.isOnGround = data.isOnGround;
        renderData.groundRotation = data.groundRotation;
        renderData.rotationX = data.rotationX;
        renderData.rotationY = data.rotationY;
        renderData.rotationZ = data.rotationZ;

        // Обрабатываем состояние "на земле"
        if (data.isOnGround) {
            // Made again for each frame's render, from the item's fixed ground rotation and its
            // model's scale.
            adaptivevisuals$groundStates.computeIfAbsent(state.field_53435, k -> {
                // Runs only when no entry exists for the key, so a second state with the same
                // field_53435 in one frame keeps the first item's values.
                ItemPhysicsHelper.GroundState gs = new ItemPhysicsHelper.GroundState();
                gs.rotation = data.groundRotation;
                // Height is a quarter of the model's y scale: a y scale of 1 lifts the flat item
                // by 0.25.
                gs.height = 0.25f * state.field_55310.method_65609().field_4285.y();
                return gs;
            });
        } else {
            adaptivevisuals$groundStates.remove(state.field_53435);
        }
    }

    @Inject(method = "render(Lnet/minecraft/client/render/entity/state/ItemEntityRenderState;Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;I)V",
            at = @At("HEAD"), cancellable = true)
    private void onRender(class_10039 state, class_4587 matrixStack,
                          class_4597 vertexConsumerProvider, int light, CallbackInfo ci) {
        if (!ItemPhysicsHelper.isEnabled()) return;

        // Проверяем состояние предмета
        if (state.field_55310.method_65606()) {
            // When method_65606 is true the whole render is cancelled and nothing is drawn for
            // this item.
            ci.cancel();
            return;
        }

        ItemPhysicsHelper.PhysicsData data = ItemPhysicsHelper.getOrCreateRenderData(state);
        // remove rather than get consumes the entry, so each stored ground state serves one
        // render, and a render with no preceding update for the key takes the airborne branch.
        ItemPhysicsHelper.GroundState groundState = adaptivevisuals$groundStates.remove(state.field_53435);

        // Every path from here reaches the matching pop below before cancelling, which keeps the
        // matrix stack balanced.
        matrixStack.method_22903();

        float scale = state.field_55310.method_65609().field_4285.y();

        if (groundState != null) {
            // Предмет на земле - горизонтальное положение
            matrixStack.method_46416(0, groundState.height, 0);
            matrixStack.method_22907(class_7833.field_40714.rotationDegrees(90.0F));
            matrixStack.method_22907(class_7833.field_40718.rotationDegrees(groundState.rotation));
        } else {
            // Предмет в воздухе - стандартное покачивание + физика
            final float bobbing = ((float)Math.sin((state.field_53328 / 10.0f) + state.field_53435) * 0.1f) + 0.1f;

            // bobbing is sin(...) * 0.1 + 0.1, so it stays between 0 and 0.2; with scale 1 the
            // item sits between 0.25 and 0.45 above the entity origin.
            matrixStack.method_46416(0, bobbing + 0.25f * scale, 0);

            // Применяем физические повороты
            matrixStack.method_22907(class_7833.field_40714.rotationDegrees(data.rotationX));
            matrixStack.method_22907(class_7833.field_40716.rotationDegrees(data.rotationY));
            matrixStack.method_22907(class_7833.field_40718.rotationDegrees(data.rotationZ));
        }

        // Рендерим стек
        adaptivevisuals$renderStack(matrixStack, vertexConsumerProvider, light, state, field_4725);

        matrixStack.method_22909();
        // Cancelling after drawing stops the vanilla render from drawing the item a second time.
        ci.cancel();
    }

    @Unique
    private static void adaptivevisuals$renderStack(class_4587 matrices, class_4597 vertexConsumers,
                                                    int light, class_10039 state, class_5819 random) {
        random.method_43052(state.field_55312);
        int count = state.field_55311;
        class_10444 itemRenderState = state.field_55310;
        // hasDepth selects between two layouts: depth models get copies scattered on all three
        // axes, flat ones are spread along z with smaller jitter.
        boolean hasDepth = itemRenderState.method_65607();
        itemRenderState.method_65609().field_4285.x();
        itemRenderState.method_65609().field_4285.y();
        float scaleZ = itemRenderState.method_65609().field_4285.z();

        // Центрируем 2D стек
        if (!hasDepth) {
            // Centres a flat stack on z: with count 3 and scaleZ 1 this moves back 0.09375, and
            // the loop's steps then place the copies at -0.09375, 0 and 0.09375.
            float stackOffset = -0.09375f * (count - 1) * 0.5f * scaleZ;
            matrices.method_46416(0.0f, 0.0f, stackOffset);
        }

        for (int i = 0; i < count; i++) {
            matrices.method_22903();

            // Небольшое смещение для визуальной имитации
            if (i > 0) {
                if (hasDepth) {
                    // The first copy is drawn unshifted; for later ones each jitter is (r * 2 - 1)
                    // * 0.15, so r = 0 gives -0.15 and r = 0.5 gives 0.
                    float xOffset = (random.method_43057() * 2.0f - 1.0f) * 0.15f;
                    float yOffset = (random.method_43057() * 2.0f - 1.0f) * 0.15f;
                    float zOffset = (random.method_43057() * 2.0f - 1.0f) * 0.15f;
                    matrices.method_46416(xOffset, yOffset, zOffset);
                } else {
                    // Flat copies use half the range and no z jitter, since their z spacing comes
                    // from the step after each draw.
                    float xOffset = (random.method_43057() * 2.0f - 1.0f) * 0.15f * 0.5f;
                    float yOffset = (random.method_43057() * 2.0f - 1.0f) * 0.15f * 0.5f;
                    matrices.method_46416(xOffset, yOffset, 0.0f);
                }
            }

            itemRenderState.method_65604(matrices, vertexConsumers, light, class_4608.field_21444);
            matrices.method_22909();

            if (!hasDepth) {
                // This translate sits outside the push/pop pair, so it accumulates and each later
                // flat copy lands 0.09375 * scaleZ further along z.
                matrices.method_46416(0.0f, 0.0f, 0.09375f * scaleZ);
            }
        }
    }
}
