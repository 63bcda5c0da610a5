package ua.zalnovex.mixins;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_156;
import net.minecraft.class_339;
import net.minecraft.class_442;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ua.zalnovex.api.interfaces.QuickImports;

@Environment(EnvType.CLIENT)
@Mixin(class_339.class)
public abstract class ButtonWidgetMixin implements QuickImports {

    @Shadow public boolean field_22764;

    @Unique
    private static final String WEBSITE_URL = "https://channel.example/community";

    @Shadow public abstract int method_46426();
    @Shadow public abstract int method_46427();
    @Shadow public abstract int method_25368();
    @Shadow public abstract int method_25364();
    @Shadow public abstract boolean method_49606();

    /**
     * Matches on the displayed label text, so a relabelled or translated button stops matching.
     */
    @Unique
    private boolean adaptivevisuals$isWebsiteButton() {
        class_339 widget = (class_339) (Object) this;
        String label = widget.method_25369().getString();
        return "Наш Telegram".equals(label) || "Minecraft Realms".equals(label);
    }

    /**
     * Acts only while the current screen is a class_442. A left click (button 0) that hits the
     * widget opens the link and returns true, so the widget's own click handling is skipped.
     */
    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void adaptivevisuals$onMouseClicked(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        if (!(mc.field_1755 instanceof class_442)) {
            return;
        }
        
        class_339 widget = (class_339) (Object) this;
        
        if (button == 0 && adaptivevisuals$isWebsiteButton() && widget.method_25405(mouseX, mouseY)) {
            class_156.method_668().method_670(WEBSITE_URL);
            cir.setReturnValue(true);
        }
    }
}
