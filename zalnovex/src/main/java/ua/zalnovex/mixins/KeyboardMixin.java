package ua.zalnovex.mixins;

import net.minecraft.class_309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ua.zalnovex.api.events.impl.input.EventInput;

@Mixin(class_309.class)
public abstract class KeyboardMixin {

    /**
     * Every key event (press, release, repeat) is posted; Client decides what a press toggles.
     */
    @Inject(method = "onKey", at = @At("HEAD"))
    private void onKey(long window, int key, int scancode, int action, int modifiers, CallbackInfo ci) {
        new EventInput(key, action).call();
    }
}
