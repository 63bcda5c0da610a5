/*
 * Collapses consecutive repeats of one chat message into a single message with a running " (N)"
 * counter. It keeps the last distinct text and its count in static state shared by all callers.
 * processMessage strips any trailing counter before comparing. clearCache, which also runs when
 * the module is disabled, resets that state so the next message always starts a new run.
 */
package ua.zalnovex.client.modules.impl.environment;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

@ModuleInfo(name = "AntiSpam", category = ModuleCategory.ENVIRONMENT, description = "Убирает повторяющиеся сообщения в чате")
public class AntiSpam extends Module {
    /**
     * Static, so every instance and caller shares it; holds the counter-stripped text of the
     * latest distinct message, and the empty string means no message yet.
     */
    private static String lastMessage = "";
    private static int lastCount = 1;

    public static class_2561 processMessage(class_2561 message) {
        if (message == null) {
            return null;
        }

        String messageText = message.getString();
        if (messageText.isEmpty()) {
            return message;
        }

        // Strip a trailing " (N)" repeat counter before comparing
        String cleanMessage = messageText;
        // Example: "hi (3)" is compared as "hi", so a message that already carries a counter still
        // matches the run it came from.
        if (cleanMessage.matches(".*\\(\\d+\\)$")) {
            cleanMessage = cleanMessage.replaceAll("\\s*\\(\\d+\\)$", "");
        }


        if (cleanMessage.equals(lastMessage)) {
            lastCount++;
            // Wraps the incoming message in a new empty component rather than appending to it; a
            // second "hi" makes lastCount 2 and returns "hi (2)".
            class_5250 result = class_2561.method_43473().method_10852(message);
            result.method_10852(class_2561.method_43470(" (" + lastCount + ")").method_27692(class_124.field_1080));
            return result;
        } else {
            lastMessage = cleanMessage;
            lastCount = 1;
            return message;
        }
    }

    public static void clearCache() {
        lastMessage = "";
        lastCount = 1;
    }

    @Override
    public void onDisable() {
        super.onDisable();
        clearCache();
    }
}
