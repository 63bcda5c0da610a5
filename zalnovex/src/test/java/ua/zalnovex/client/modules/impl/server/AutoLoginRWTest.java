/*
 * Checks when AutoLoginRW answers a login prompt. Chat lines are fed through EventChatReceive as
 * the chat hook feeds them, and any commands go to a recording network handler. The prompt is
 * ignored while the module is off and on another server's address. With the module on and the RW
 * entry set, only the prompt line, not plain chat, sends login with the password, and an empty
 * password sends nothing.
 */
package ua.zalnovex.client.modules.impl.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_642;

import org.junit.jupiter.api.Test;

import ua.zalnovex.TestClient;
import ua.zalnovex.api.events.impl.game.EventChatReceive;

class AutoLoginRWTest {
    private final class_310 mc = class_310.method_1551();

    // What ChatHudMixin does with every chat line.
    private static void chat(String line) {
        new EventChatReceive(class_2561.method_43470(line)).call();
    }

    @Test
    void logsInOnlyOnReallyWorldWhileOn() {
        AutoLoginRW module = TestClient.get().getModuleManager().get(AutoLoginRW.class);
        class_634 network = new class_634(null);
        mc.networkHandler = network;
        module.password.setText("secret");
        try {
            // The module is still off here, so a prompt on the matching server must send nothing.
            mc.currentServerEntry = new class_642("RW", "mc.reallyworld.ru");
            chat("Войдите: /login <пароль>");
            assertEquals(List.of(), network.sentCommands);

            module.setEnabled(true);
            // With the module on, a different server's address must still be ignored.
            mc.currentServerEntry = new class_642("FT", "play.funtime.su");
            chat("Войдите: /login <пароль>");
            assertEquals(List.of(), network.sentCommands);

            mc.currentServerEntry = new class_642("RW", "mc.reallyworld.ru");
            // An ordinary line first, to show that only the prompt triggers a login.
            chat("Привет");
            chat("Войдите: /login <пароль>");
            assertEquals(List.of("login secret"), network.sentCommands);

            // An empty password must block the login even for a matching prompt.
            module.password.setText("");
            chat("Войдите: /login <пароль>");
            assertEquals(List.of("login secret"), network.sentCommands);
        } finally {
            module.setEnabled(false);
            mc.currentServerEntry = null;
        }
    }
}
