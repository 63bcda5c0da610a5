/*
 * Mixin on class_4267 that shadows method_20131 and exposes a public adaptivevisuals$updateEntries
 * method that simply calls it.
 */
package ua.zalnovex.mixins;

import net.minecraft.class_4267;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_4267.class)
public abstract class MultiplayerServerListWidgetMixin {
    @Shadow
    private void method_20131() {
    }

    public void adaptivevisuals$updateEntries() {
        this.method_20131();
    }
}
