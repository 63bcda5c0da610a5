package ua.zalnovex.mixins;

import net.minecraft.class_408;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ua.zalnovex.Client;

@Mixin(class_408.class)
public abstract class ChatScreenMixin {

    /**
     * A line with the "." prefix runs as a client command and is not sent to the server.
     */
    @Inject(method = "sendMessage", at = @At("HEAD"), cancellable = true)
    private void onSendMessage(String chatText, boolean addToHistory, CallbackInfo ci) {
        if (Client.getInstance().getCommandManager().handleChat(chatText)) {
            ci.cancel();
        }
    }
}
