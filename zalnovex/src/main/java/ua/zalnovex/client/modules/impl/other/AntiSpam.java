package ua.zalnovex.client.modules.impl.other;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

@ModuleInfo(name = "AntiSpam", category = ModuleCategory.OTHER, description = "Убирает повторяющиеся сообщения в чате")
public class AntiSpam extends Module {
    
    /**
     * Static state means one history for all instances. Only the last distinct message is kept, so
     * A, B, A resets the count each time.
     */
    private static String lastMessage = "";
    private static int lastCount = 1;
    
    /**
     * Обрабатывает сообщение и возвращает модифицированный Text
     * @param message оригинальное сообщение
     * @return модифицированное сообщение с счетчиком или null, если message равно null
     */
    public static class_2561 processMessage(class_2561 message) {
        if (message == null) return null;
        
        String messageText = message.getString();
        // Empty text is returned as it is and does not change the stored message or count.
        if (messageText.isEmpty()) return message;
        
        // Убираем существующий счетчик из сообщения если он есть
        String cleanMessage = messageText;
        // Strips a trailing " (n)" counter so a message that already has one matches its plain
        // form. For example, "hi (3)" is compared as "hi".
        if (cleanMessage.matches(".*\\(\\d+\\)$")) {
            cleanMessage = cleanMessage.replaceAll("\\s*\\(\\d+\\)$", "");
        }
        
        // The count starts at 1, so the first repeat is shown with " (2)".
        if (cleanMessage.equals(lastMessage)) {
            // Это повторяющееся сообщение - увеличиваем счетчик
            lastCount++;
            
            // Создаем новое сообщение с счетчиком
            class_5250 result = class_2561.method_43473().method_10852(message);
            result.method_10852(class_2561.method_43470(" (" + lastCount + ")").method_27692(class_124.field_1080));
            
            return result;
        } else {
            // Новое сообщение - сбрасываем счетчик
            lastMessage = cleanMessage;
            lastCount = 1;
            return message;
        }
    }
    
    /**
     * Очищает кэш сообщений
     */
    public static void clearCache() {
        // Resetting means the first message after re-enabling is never treated as a repeat.
        lastMessage = "";
        lastCount = 1;
    }
    
    @Override
    public void onDisable() {
        super.onDisable();
        clearCache();
    }
}
