/*
 * Hooks the start of renderScoreboardSidebar and, once every check below passes, cancels it so the
 * vanilla sidebar is not drawn; each failed check returns early and leaves vanilla rendering in
 * place.
 */
package ua.zalnovex.mixins;

import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_8646;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ua.zalnovex.Client;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.client.modules.impl.other.Interface;

@Mixin(class_329.class)
public abstract class InGameHudScoreboardMixin implements QuickImports {
    /**
     * Skips the vanilla sidebar only when the Interface module and its scoreboard option are on
     * and the world has a sidebar objective. Otherwise vanilla rendering runs unchanged.
     */
    @Inject(method = "renderScoreboardSidebar", at = @At("HEAD"), cancellable = true)
    private void onRenderScoreboardSidebar(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        // Checked first because the scoreboard lookup below reads through field_1687.
        if (mc.field_1687 == null) return;

        Interface interfaceModule = Client.getInstance().getModuleManager().get(ua.zalnovex.client.modules.impl.other.Interface.class);
        if (interfaceModule == null || !interfaceModule.isEnabled()) return;
        if (!interfaceModule.isScoreboardEnabled()) return;

        class_269 scoreboard = mc.field_1687.method_8428();
        if (scoreboard == null) return;

        // Reads the objective shown in display slot field_45157; with none there, nothing is
        // hidden.
        class_266 objective = scoreboard.method_1189(class_8646.field_45157);
        if (objective == null) return;

        // Cancelling at HEAD skips the entire vanilla method, and nothing is drawn here in its
        // place.
        ci.cancel();
    }
}
