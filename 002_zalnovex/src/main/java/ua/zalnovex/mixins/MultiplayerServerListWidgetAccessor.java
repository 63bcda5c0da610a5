/*
 * Mixin invoker that lets callers run class_4267's updateEntries method by casting an instance to
 * this interface.
 */
package ua.zalnovex.mixins;

import net.minecraft.class_4267;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_4267.class)
public interface MultiplayerServerListWidgetAccessor {
    @Invoker("updateEntries")
    void invokeUpdateEntries();
}
