/*
 * Replaces the vanilla hotbar while the Interface module is enabled and its "Hotbar" display
 * option is on; otherwise the method returns before cancelling, and vanilla draws as usual. The
 * replacement draws a rounded translucent bar and a selector box tinted with the client colour.
 * The selector slides toward the selected slot over 200 ms, using the state held in the unique
 * fields across frames. It then draws the nine hotbar items, an offhand slot left of the bar when
 * the offhand holds an item, and client-coloured cooldown overlays that shrink toward the bottom
 * of each slot.
 */
package ua.zalnovex.mixins;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ua.zalnovex.Client;
import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.api.util.color.ColorUtility;
import ua.zalnovex.client.modules.impl.other.Interface;

@Mixin(class_329.class)
public abstract class InGameHudHotbarMixin implements QuickImports {
    @Shadow @Final private class_310 field_2035;
    @Shadow protected abstract class_1657 method_1737();
    
    /**
     * Last selected hotbar index seen, used to notice when the selection changes.
     */
    @Unique
    private int targetSlot = 0;
    /**
     * Selector position in slot units; it holds fractional values while the selector is moving
     * between slots.
     */
    @Unique
    private float currentPosition = 0;
    /**
     * Time of the last selection change, from which the animation progress is measured.
     */
    @Unique
    private long lastUpdateTime = System.currentTimeMillis();
    
    @Inject(method = "renderHotbar", at = @At("HEAD"), cancellable = true)
    private void onRenderHotbar(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        Interface interfaceModule = Client.getInstance().getModuleManager().get(ua.zalnovex.client.modules.impl.other.Interface.class);
        if (interfaceModule == null || !interfaceModule.isEnabled()) return;
        if (interfaceModule.getDisplayMode().get("Hotbar") == null || !interfaceModule.getDisplayMode().get("Hotbar").isEnabled()) return;

        // Cancelling comes before the player check, so when no player is available neither this
        // bar nor the vanilla one is drawn.
        ci.cancel();

        class_1657 player = method_1737();
        if (player == null) return;

        class_4587 matrices = context.method_51448();
        int scaledWidth = field_2035.method_22683().method_4486();
        int scaledHeight = field_2035.method_22683().method_4502();

        int newTargetSlot = player.method_31548().field_7545;
        
        if (newTargetSlot != targetSlot) {
            targetSlot = newTargetSlot;
            lastUpdateTime = System.currentTimeMillis();
        }
        
        long currentTime = System.currentTimeMillis();
        // Elapsed time divided by 200 ms and capped at 1, so the selector reaches the target
        // exactly 200 ms after a change.
        float delta = (currentTime - lastUpdateTime) / 200.0f;
        delta = Math.min(delta, 1.0f);
        
        // Lerps from the already-moved position with a growing delta, which eases out. Example:
        // from slot 0 to 4, a frame at 50 ms gives delta 0.25 and a position of 1.0.
        currentPosition = lerp(currentPosition, targetSlot, delta);

        int centerX = scaledWidth / 2;
        int hotbarY = scaledHeight - 22;
        int itemY = hotbarY + 3;
        int hotbarWidth = 182;
        int hotbarHeight = 22;

            int baseColor = TempColor.getClientColor().getRGB();
            ColorUtility.getColor(
                    ColorUtility.red(baseColor),
                    ColorUtility.green(baseColor),
                    ColorUtility.blue(baseColor),
                    0
            );
            // Selector fill uses the client colour's RGB at alpha 90 out of 255.
            int selectorColor = ColorUtility.getColor(
                    ColorUtility.red(baseColor),
                    ColorUtility.green(baseColor),
                    ColorUtility.blue(baseColor),
                    90
            );

            // Semi-transparent black background
            int bgColor = ColorUtility.getColor(0, 0, 0, 150);
            int outlineColor = TempColor.getClientColor().getRGB();
            // Centres the 182 px wide bar on the screen by starting 91 px left of the middle.
            int hotbarX = centerX - 91;

            rectangle.render(
                ShapeProperties.create(matrices, hotbarX, hotbarY, hotbarWidth, hotbarHeight-2)
                        .round(4)
                        .color(bgColor)
                    .build()
        );

        // Each slot is 20 px wide. After the +2 inset below, the selector box for slot 3 starts at
        // hotbarX + 61 and is 20 by 18 px.
        int selectorX = (int)(hotbarX - 1 + currentPosition * 20);
        int selectorY = hotbarY - 1;
        int selectorWidth = 24;
        int selectorHeight = 22;

        rectangle.render(
            ShapeProperties.create(matrices, selectorX + 2, selectorY + 2, selectorWidth - 4, selectorHeight - 4)
                    .round(2)
                    .thickness(1.2f)
                    .outlineColor(outlineColor)
                    .color(selectorColor)
                .build()
        );

        class_1799 offhandStack = player.method_6079();
        if (!offhandStack.method_7960()) {
            // The offhand box is 20 by 20 px, placed 25 px left of the bar's left edge.
            int offhandX = centerX - 91 - 25;
            
            rectangle.render(
                ShapeProperties.create(matrices, offhandX, hotbarY, 20, 20)
                        .round(3)
                        .color(bgColor)
                    .build()
            );
        }

        float tickDelta = tickCounter.method_60637(false);
        
        // Item x starts at centerX - 88 and steps by 20, two pixels inside each slot.
        for (int i = 0; i < 9; ++i) {
            int itemX = centerX - 90 + i * 20 + 2;
            boolean isSelected = i == targetSlot;
            
            class_1799 stack = player.method_31548().method_5438(i);
            if (!stack.method_7960()) {
                context.method_51427(stack, itemX, itemY - 1);
                context.method_51431(field_2035.field_1772, stack, itemX, itemY - 1);
            }

            int slotX, slotY, slotWidth, slotHeight;
            
            // The selected slot's cooldown overlay is drawn on the animated selector box, so it
            // slides along with the selector.
            if (isSelected) {
                slotX = selectorX + 2;
                slotY = selectorY + 2;
                slotWidth = selectorWidth - 4;
                slotHeight = selectorHeight - 4;
            } else {
                slotX = centerX - 90 + i * 20;
                slotY = hotbarY;
                slotWidth = 20;
                slotHeight = 20;
            }
            
            // Called for empty stacks too; drawItemCooldown returns immediately when the stack is
            // empty or not on cooldown.
            drawItemCooldown(context, player, stack, slotX, slotY, slotWidth, slotHeight, tickDelta);
        }

        if (!offhandStack.method_7960()) {
            int offhandY = itemY - 1;
            int offhandX = centerX - 91 - 25 + 2;
            int offhandSlotX = centerX - 91 - 25;
            
            context.method_51427(offhandStack, offhandX, offhandY);
            context.method_51431(field_2035.field_1772, offhandStack, offhandX, offhandY);
            drawItemCooldown(context, player, offhandStack, offhandSlotX, hotbarY, 20, 20, tickDelta);
        }

    }

    /**
     * Plain linear interpolation: a delta of 0 returns start and a delta of 1 returns end.
     */
    private float lerp(float start, float end, float delta) {
        return start + (end - start) * delta;
    }

    @Unique
    private void drawItemCooldown(class_332 context, class_1657 player, class_1799 stack, int slotX, int slotY, int slotWidth, int slotHeight, float tickDelta) {
        // Draws nothing unless the player's item cooldown tracker reports this stack as cooling
        // down.
        if (stack.method_7960() || !player.method_7357().method_7904(stack)) return;

        float cooldownProgress = player.method_7357().method_7905(stack, tickDelta);
        class_4587 matrices = context.method_51448();
        
        matrices.method_22903();
        // The pushed matrix is moved 300 units forward on z so the overlay draws over the item;
        // the matching pop at the end restores the stack.
        matrices.method_46416(0, 0, 300);
        
        float overlayHeight = slotHeight * cooldownProgress;
        // The overlay is anchored to the slot's bottom. Example: a 20 px slot at progress 0.5 gets
        // a 10 px overlay starting at slotY + 10.
        int overlayY = slotY + slotHeight - (int)overlayHeight;

            int baseColor = TempColor.getClientColor().getRGB();
            // Alpha scales with progress, 120 at full and 0 at none, so the tint fades as the
            // cooldown ends.
            int overlayColor = ColorUtility.getColor(
                    ColorUtility.red(baseColor),
                    ColorUtility.green(baseColor),
                    ColorUtility.blue(baseColor),
                    (int)(120 * cooldownProgress) // Прозрачность зависит от прогресса кулдауна
            );

        rectangle.render(
            ShapeProperties.create(matrices, slotX, overlayY, slotWidth, (int)overlayHeight)
                    .round(2)
                    .color(overlayColor)
                .build()
        );
        
        matrices.method_22909();
    }
}
