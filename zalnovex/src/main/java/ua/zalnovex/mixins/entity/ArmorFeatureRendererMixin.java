/*
 * Lets this renderer accept an overlay value through OverlayRendered by handing it on to its
 * shadowed field_54183.
 */
package ua.zalnovex.mixins.entity;

import net.minecraft.class_10197;
import net.minecraft.class_970;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

import ua.zalnovex.client.util.overlay.OverlayRendered;

/**
 * Priority 999 is below Mixin's default of 1000.
 */
@Mixin(value = class_970.class, priority = 999)
public class ArmorFeatureRendererMixin implements OverlayRendered {

    @Shadow
    @Final
    private class_10197 field_54183;

    /**
     * The cast requires field_54183 to implement OverlayRendered as well; otherwise each call
     * throws ClassCastException.
     */
    @Override
    public void setOverlay(int overlay) {
        // Делегируем установку overlay внутреннему объекту
        ((OverlayRendered) this.field_54183).setOverlay(overlay);
    }
}
