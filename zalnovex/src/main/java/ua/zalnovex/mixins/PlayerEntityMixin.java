/*
 * Posts an EventJump at the start of each jump made by the client's own player; jumps by any other
 * player post nothing.
 */
package ua.zalnovex.mixins;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ua.zalnovex.Client;
import ua.zalnovex.api.events.impl.game.EventJump;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin {

    /**
     * Only the local player's jumps are posted.
     */
    @Inject(method = "jump", at = @At("HEAD"))
    private void onJump(CallbackInfo ci) {
        if ((Object) this == Client.mc.field_1724) {
            // Because the hook runs at HEAD, subscribers see the player before the jump changes
            // its motion.
            new EventJump().call();
        }
    }
}
