/*
 * Gives the local player a list of trail points that Trails reaches through its TrailsAccess
 * interface, and a hook at the start of each tick that forces sprinting for AutoSprint.
 */
package ua.zalnovex.mixins;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ua.zalnovex.Client;
import ua.zalnovex.client.modules.impl.movement.AutoSprint;
import ua.zalnovex.client.modules.impl.visuals.Trails;

@Mixin(class_746.class)
public abstract class ClientPlayerEntityMixin implements Trails.TrailsAccess {

    /**
     * Created empty with each player instance; nothing in this mixin ever clears it.
     */
    @Unique
    private final List<Trails.Point> adaptivevisuals$points = new ArrayList<>();

    @Override
    public List<Trails.Point> getPoints() {
        return adaptivevisuals$points;
    }

    /**
     * Sprints while the forward key is held; vanilla movement still stops the sprint where it
     * cannot go on (hunger, collision).
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        AutoSprint autoSprint = Client.getInstance().getModuleManager().get(AutoSprint.class);
        // Sprint is set at the start of the tick, so the rest of the tick's vanilla logic can
        // still cancel it when it has to.
        if (autoSprint != null && autoSprint.isEnabled() && autoSprint.isCanSprint() && Client.mc.field_1690.field_1894.method_1434()) {
            ((class_746) (Object) this).method_5728(true);
        }
    }
}
