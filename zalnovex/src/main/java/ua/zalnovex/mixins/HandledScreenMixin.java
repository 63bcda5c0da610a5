/*
 * Hooks three stages of container screen drawing. At the start of render it hands
 * InventoryHighlight the hovered stack; for each slot it may fill a 16-pixel square under the
 * item; and at tooltip time it swaps a shulker box's tooltip for ShulkerVisible's view. All three
 * read the shared hovered-slot field.
 */
package ua.zalnovex.mixins;

import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2480;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ua.zalnovex.Client;
import ua.zalnovex.client.modules.impl.visuals.InventoryHighlight;
import ua.zalnovex.client.modules.impl.visuals.ShulkerVisible;

@Mixin(class_465.class)
public abstract class HandledScreenMixin {
    @Shadow protected class_1735 field_2787;

    /**
     * The hovered slot's stack (from the previous frame's hover) is what InventoryHighlight matches.
     */
    @Inject(method = "render", at = @At("HEAD"))
    private void onRender(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        InventoryHighlight highlight = Client.getInstance().getModuleManager().get(InventoryHighlight.class);
        if (highlight != null) {
            // Passes null when nothing is hovered or the slot is empty, and runs even while the
            // module is off, so the stored item stays current.
            highlight.setHoveredItem(field_2787 != null && field_2787.method_7681() ? field_2787.method_7677() : null);
        }
    }

    /**
     * Drawn before the slot's item, so the item stays on top of the highlight.
     */
    @Inject(method = "drawSlot", at = @At("HEAD"))
    private void onDrawSlot(class_332 context, class_1735 slot, CallbackInfo ci) {
        InventoryHighlight highlight = Client.getInstance().getModuleManager().get(InventoryHighlight.class);
        if (highlight != null && highlight.isEnabled() && highlight.shouldHighlight(slot.method_7677())) {
            // Fills from the slot's top-left corner to 16 pixels further along each axis; a slot
            // at 8,18 gets the area 8,18 to 24,34.
            context.method_25294(slot.field_7873, slot.field_7872, slot.field_7873 + 16, slot.field_7872 + 16, highlight.getHighlightColor());
        }
    }

    /**
     * A hovered shulker box shows its contents instead of the vanilla tooltip.
     */
    @Inject(method = "drawMouseoverTooltip", at = @At("HEAD"), cancellable = true)
    private void onDrawMouseoverTooltip(class_332 context, int x, int y, CallbackInfo ci) {
        ShulkerVisible shulkerVisible = Client.getInstance().getModuleManager().get(ShulkerVisible.class);
        if (shulkerVisible == null || !shulkerVisible.isEnabled() || field_2787 == null || !field_2787.method_7681()) return;
        class_1799 stack = field_2787.method_7677();
        // The item's block form decides: only items whose block is a shulker box take this path,
        // and all others keep the vanilla tooltip.
        if (class_2248.method_9503(stack.method_7909()) instanceof class_2480) {
            shulkerVisible.renderShulkerTooltip(context, stack, x, y);
            // Cancelling after drawing keeps the vanilla tooltip from appearing on top of this
            // one.
            ci.cancel();
        }
    }
}
