/*
 * Adds a Shift-drag quick-move to container screens. On each drag event it reads the hovered slot
 * and, if that slot differs from the last one seen, clicks it with the quick-move action. The only
 * state is that last slot, kept for each screen object.
 */
package ua.zalnovex.mixins;

import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_437;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ua.zalnovex.Client;
import ua.zalnovex.client.modules.impl.player.ItemScroller;

@Mixin(class_465.class)
public abstract class HandledScreenItemScrollerMixin {
    @Shadow protected class_1735 field_2787;

    @Shadow protected abstract void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType);

    @Unique
    private class_1735 adaptivevisuals$lastSlot;

    /**
     * With ItemScroller on, a left-button drag with Shift held quick-moves each slot the mouse
     * enters, once per entry.
     */
    @Inject(method = "mouseDragged", at = @At("HEAD"))
    private void onMouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY, CallbackInfoReturnable<Boolean> cir) {
        ItemScroller itemScroller = Client.getInstance().getModuleManager().get(ItemScroller.class);
        // Only the left button counts, and Shift is checked on every drag event, so letting go of
        // Shift stops the moving at once.
        if (itemScroller == null || !itemScroller.isEnabled() || button != 0 || !class_437.method_25442()) return;
        class_1735 slot = field_2787;
        // Staying over the same slot, or over no slot twice, does nothing; this keeps the moves to
        // one per entry.
        if (slot == adaptivevisuals$lastSlot) return;
        adaptivevisuals$lastSlot = slot;
        if (slot != null && slot.method_7681()) {
            // Button 0 with field_7794 is the quick-move click for this slot's id.
            method_2383(slot, slot.field_7874, 0, class_1713.field_7794);
        }
    }
}
