/*
 * Publishes an EventAttack carrying the target at the start of each entity attack, before vanilla
 * handles it.
 */
package ua.zalnovex.mixins;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ua.zalnovex.api.events.impl.player.EventAttack;

@Mixin(class_636.class)
public abstract class ClientPlayerInteractionManagerMixin {

    @Inject(method = "attackEntity", at = @At("HEAD"))
    private void onAttackEntity(class_1657 player, class_1297 target, CallbackInfo ci) {
        // The attacking player is not passed on; listeners get only the target.
        new EventAttack(target).call();
    }
}
