/*
 * Lets callers set an overlay value on the equipment renderer through OverlayRendered; every later
 * render call uses it wherever vanilla reads the default overlay constant.
 */
package ua.zalnovex.mixins;

import net.minecraft.class_10197;
import net.minecraft.class_4608;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import ua.zalnovex.client.util.overlay.OverlayRendered;

@Mixin(class_10197.class)
public abstract class EquipmentRendererMixin implements OverlayRendered {

    /**
     * Starts at the default overlay and is never reset here, so a value stays in force until the
     * next setOverlay call.
     */
    @Unique
    private int adaptivevisuals$overlay = class_4608.field_21444;

    @Override
    public void setOverlay(int overlay) {
        adaptivevisuals$overlay = overlay;
    }

    /**
     * Armour layers are drawn with the overlay last set instead of the default one.
     */
    @Redirect(method = "render", at = @At(value = "FIELD", target = "Lnet/minecraft/client/render/OverlayTexture;DEFAULT_UV:I"))
    private int useOverlay() {
        return adaptivevisuals$overlay;
    }
}
