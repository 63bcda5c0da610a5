/*
 * Hooks the local player's drop-selected-item call and, when LockSlot is on and the selected
 * hotbar slot is the locked one, cancels it with a false result.
 */
package ua.zalnovex.mixins;

import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ua.zalnovex.Client;
import ua.zalnovex.client.modules.impl.server.LockSlot;

@Mixin(class_746.class)
public abstract class ClientPlayerEntityDropMixin {

    /**
     * While LockSlot is on, dropping from its hotbar slot (1-9) does nothing and reports no drop.
     */
    @Inject(method = "dropSelectedItem", at = @At("HEAD"), cancellable = true)
    private void onDropSelectedItem(boolean entireStack, CallbackInfoReturnable<Boolean> cir) {
        // If the module is not found, the drop goes ahead untouched.
        LockSlot lockSlot = Client.getInstance().getModuleManager().get(LockSlot.class);
        // The slider is 1-based and field_7545 is 0-based, so with slot 3 the check is field_7545
        // == 2.
        if (lockSlot != null && lockSlot.isEnabled()
                && ((class_746) (Object) this).method_31548().field_7545 == (int) lockSlot.slot.getValue() - 1) {
            cir.setReturnValue(false);
        }
    }
}
