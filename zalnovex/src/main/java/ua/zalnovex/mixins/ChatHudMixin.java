package ua.zalnovex.mixins;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_303;
import net.minecraft.class_338;
import net.minecraft.class_5250;
import net.minecraft.class_7469;
import net.minecraft.class_7591;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ua.zalnovex.Client;
import ua.zalnovex.api.events.impl.game.EventChatReceive;
import ua.zalnovex.client.modules.impl.other.AntiSpam;
import ua.zalnovex.client.modules.impl.other.NameProtect;

@Mixin(class_338.class)
public abstract class ChatHudMixin {
    @Shadow @Final private List<class_303> field_2061;
    @Shadow @Final private List<class_303.class_7590> field_2064;

    @Shadow protected abstract void method_44813();

    /**
     * For the one-argument overload, any exception returns the message unchanged. An empty real
     * name is skipped, because contains("") is always true.
     */
    @ModifyVariable(method = "addMessage(Lnet/minecraft/text/Text;)V", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private class_2561 modifyMessageSimple(class_2561 message) {
        try {
            NameProtect nameProtect = Client.getInstance().getModuleManager().get(NameProtect.class);
            if (nameProtect == null || !nameProtect.isEnabled()) {
                return message;
            }

            String realName = nameProtect.getRealName();
            String fakeName = nameProtect.getFakeName();

            if (realName.isEmpty() || !message.getString().contains(realName)) {
                return message;
            }

            return replaceInText(message, realName, fakeName);
        } catch (Exception e) {
            return message;
        }
    }

    /**
     * NameProtect runs first, so AntiSpam receives the already-replaced text. An exception keeps
     * whatever value message held when it was thrown.
     */
    @ModifyVariable(method = "addMessage(Lnet/minecraft/text/Text;Lnet/minecraft/network/message/MessageSignatureData;Lnet/minecraft/client/gui/hud/MessageIndicator;)V", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private class_2561 modifyMessageWithSignature(class_2561 message) {
        try {
            NameProtect nameProtect = Client.getInstance().getModuleManager().get(NameProtect.class);
            if (nameProtect != null && nameProtect.isEnabled()) {
                String realName = nameProtect.getRealName();
                String fakeName = nameProtect.getFakeName();

                if (!realName.isEmpty() && message.getString().contains(realName)) {
                    message = replaceInText(message, realName, fakeName);
                }
            }

            AntiSpam antiSpam = Client.getInstance().getModuleManager().get(AntiSpam.class);
            if (antiSpam != null && antiSpam.isEnabled()) {
                message = AntiSpam.processMessage(message);
            }
        } catch (Exception e) {
        }
        return message;
    }

    /**
     * Fires the chat event for every message. With AntiSpam on, a newest entry in field_2061 that
     * equals the incoming text drops that entry, clears all of field_2064 and calls method_44813.
     */
    @Inject(method = "addMessage(Lnet/minecraft/text/Text;Lnet/minecraft/network/message/MessageSignatureData;Lnet/minecraft/client/gui/hud/MessageIndicator;)V", at = @At("HEAD"))
    private void onAddMessage(class_2561 message, class_7469 signatureData, class_7591 indicator, CallbackInfo ci) {
        try {
            new EventChatReceive(message).call();

            AntiSpam antiSpam = Client.getInstance().getModuleManager().get(AntiSpam.class);
            if (antiSpam != null && antiSpam.isEnabled() && !field_2061.isEmpty()) {
                // Compare without the trailing "(n)" repeat counter
                String messageText = message.getString();
                // "hi (3)" and "hi(3)" both reduce to "hi"; only a counter at the very end is
                // stripped.
                String cleanMessage = messageText.replaceAll("\\s*\\(\\d+\\)$", "");

                class_303 lastMessage = field_2061.getFirst();
                String lastMessageText = lastMessage.comp_893().getString();
                String cleanLastMessage = lastMessageText.replaceAll("\\s*\\(\\d+\\)$", "");

                if (cleanLastMessage.equals(cleanMessage)) {
                    field_2061.removeFirst();
                    field_2064.clear();
                    method_44813();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Replaces within each styled part separately so styles are kept; a name split across two
     * parts is not replaced.
     */
    @Unique
    private class_2561 replaceInText(class_2561 text, String realName, String fakeName) {
        if (text == null || realName.isEmpty()) {
            return text;
        }

        String fullText = text.getString();
        if (!fullText.contains(realName)) {
            return text;
        }

        List<class_2561> styledParts = text.method_36136(text.method_10866());
        class_5250 result = class_2561.method_43473();

        for (class_2561 part : styledParts) {
            String partText = part.getString();
            if (partText.contains(realName)) {
                String replacedText = partText.replace(realName, fakeName);
                result.method_10852(class_2561.method_43470(replacedText).method_10862(part.method_10866()));
            } else {
                result.method_10852(part);
            }
        }
        return result;
    }
}
