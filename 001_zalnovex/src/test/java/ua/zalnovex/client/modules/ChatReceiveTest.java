package ua.zalnovex.client.modules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static ua.zalnovex.TestGame.chat;
import static ua.zalnovex.TestGame.mc;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_303;

import org.junit.jupiter.api.Test;

import ua.zalnovex.TestClient;
import ua.zalnovex.TestGame;
import ua.zalnovex.api.events.impl.game.EventChatReceive;
import ua.zalnovex.client.modules.impl.other.AntiSpam;

/**
 * A chat line from the server, with the calls ChatHudMixin makes before the chat HUD adds it.
 */
class ChatReceiveTest {
    private final AntiSpam antiSpam = TestClient.get().getModuleManager().get(AntiSpam.class);

    private void receive(String line) {
        class_2561 message = class_2561.method_43470(line);
        if (antiSpam.isEnabled()) message = AntiSpam.processMessage(message);
        new EventChatReceive(message).call();
        List<class_303> lines = mc.field_1705.method_1743().field_2061;
        if (antiSpam.isEnabled() && !lines.isEmpty() && lines.getFirst().comp_893().getString().replaceAll("\\s*\\(\\d+\\)$", "")
                .equals(message.getString().replaceAll("\\s*\\(\\d+\\)$", ""))) lines.removeFirst();
        mc.field_1705.method_1743().method_1812(message);
    }

    @Test
    void antiSpamMergesARepeatedLine() {
        TestGame.join("play.example.net");
        antiSpam.setEnabled(true);
        AntiSpam.clearCache();
        try {
            for (String line : List.of("hi", "hi", "hi", "bye")) receive(line);
            assertEquals(List.of("hi (3)", "bye"), chat());
        } finally {
            antiSpam.setEnabled(false);
        }
        receive("bye");
        assertEquals(List.of("hi (3)", "bye", "bye"), chat());
    }
}
