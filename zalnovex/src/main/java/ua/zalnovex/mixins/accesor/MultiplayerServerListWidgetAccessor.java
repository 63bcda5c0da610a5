/*
 * Exposes the updateEntries method of class_4267 so other code can call it through this interface.
 */
package ua.zalnovex.mixins.accesor;

import net.minecraft.class_4267;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_4267.class)
public interface MultiplayerServerListWidgetAccessor {
    @Invoker("updateEntries")
    void invokeUpdateEntries();
}
