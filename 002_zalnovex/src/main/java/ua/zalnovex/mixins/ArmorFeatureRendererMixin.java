package ua.zalnovex.mixins;

import net.minecraft.class_10197;
import net.minecraft.class_970;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

import ua.zalnovex.client.util.overlay.OverlayRendered;

/**
 * Priority 999, just below the Mixin default of 1000.
 */
@Mixin(value = class_970.class, priority = 999)
public class ArmorFeatureRendererMixin implements OverlayRendered {
    
    @Shadow
    @Final
    private class_10197 field_54183;
    
    /**
     * Forwards to field_54183, which must itself implement OverlayRendered or the cast throws
     * ClassCastException.
     */
    @Override
    public void setOverlay(final int overlay) {
        ((OverlayRendered) field_54183).setOverlay(overlay);
    }
}
