package ua.zalnovex.api.util.game;

import net.minecraft.class_124;
import net.minecraft.class_2561;

import ua.zalnovex.api.interfaces.QuickImports;

/**
 * Shows client-side lines in the chat HUD; nothing is sent to the server.
 */
public class ChatUtility implements QuickImports {
    public static void send(String message) {
        mc.field_1705.method_1743().method_1812(class_2561.method_43470(message));
    }

    /**
     * The line is red.
     */
    public static void sendError(String message) {
        mc.field_1705.method_1743().method_1812(class_2561.method_43470(message).method_27692(class_124.field_1061));
    }
}
