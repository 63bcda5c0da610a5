/*
 * Sends chat lines to CommandManager.handleChat in a game joined through TestGame, then checks the
 * chat() lines and the network's sentMessages and sentCommands. send also asserts that each "."
 * line was taken as a command. The tests cover .gps, which stores a position with Y fixed at 100
 * in the Interface module's GPS element, and .help, which lists the commands. They also cover
 * .rct, which is refused except on one host with a matching sidebar objective, and malformed
 * lines, which each produce one error line.
 */
package ua.zalnovex.client.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ua.zalnovex.TestGame.chat;
import static ua.zalnovex.TestGame.mc;

import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_634;
import net.minecraft.class_8646;

import org.junit.jupiter.api.Test;

import ua.zalnovex.TestClient;
import ua.zalnovex.TestGame;
import ua.zalnovex.client.modules.impl.other.Interface;

/**
 * Chat lines as the chat screen hands them to the mod (ChatScreenMixin): a "." line runs as a
 * command and is never sent to the server.
 */
class CommandsTest {
    /**
     * The manager comes from the shared TestClient, so state such as the GPS target outlives a
     * test, and gpsSetsClearsAndExplains clears its own target.
     */
    private final CommandManager commands = TestClient.get().getCommandManager();

    private void send(String line) {
        // A true result means the line was consumed as a command, and a plain line such as "hello"
        // returns false.
        assertTrue(commands.handleChat(line));
    }

    @Test
    void gpsSetsClearsAndExplains() {
        class_634 network = TestGame.join("play.example.net");
        Interface hud = TestClient.get().getModuleManager().get(Interface.class);
        send(".gps 100 200");
        // ".gps 100 200" is read as x = 100 and z = 200, with Y filled in as 100, giving (100,
        // 100, 200).
        assertEquals(new class_2338(100, 100, 200), hud.getGpsUI().getTargetPos());
        send(".gps clear");
        assertNull(hud.getGpsUI().getTargetPos());
        send(".gps");
        // Each send adds its own chat output: the confirmation, the clear notice, then the header
        // and two usage lines for a bare ".gps".
        assertEquals(List.of("GPS установлен на: X: 100 Y: 100 Z: 200", "GPS очищен!", "Использование:",
                "  .gps <x> <z> - установить GPS координаты (Y всегда 100)", "  .gps clear - очистить GPS"), chat());
        assertTrue(network.sentMessages.isEmpty() && network.sentCommands.isEmpty());
    }

    @Test
    void helpListsTheCommands() {
        TestGame.join(null);
        send(".help");
        assertEquals(List.of("Доступные команды:", "  .gps", "  .help (h, ?)", "  .rct"), chat());
    }

    @Test
    void rctOnlyOnFunTimeAnarchy() throws InterruptedException {
        class_634 network = TestGame.join("play.example.net");
        send(".rct");
        assertEquals(List.of("Команда недоступна на этом сервере."), chat());

        network = TestGame.join("mc.funtime.su");
        // The number in this sidebar title, 102, reappears in the second message "/an102".
        mc.field_1687.method_8428().setObjectiveSlot(class_8646.field_45157, new class_266(class_2561.method_43470("⚡ Анархия-102")));
        long start = System.currentTimeMillis();
        send(".rct");
        assertEquals(List.of("/hub"), network.sentMessages);
        while (network.sentMessages.size() < 2 && System.currentTimeMillis() - start < 5000) Thread.sleep(20);
        // The second message comes at least 900 ms after the first, and the loop above waits up to
        // 5 s for it.
        assertTrue(System.currentTimeMillis() - start >= 900);
        assertEquals(List.of("/hub", "/an102"), network.sentMessages);
        assertEquals(List.of(), chat());
    }

    @Test
    void badLinesShowAnErrorAndSendNothing() {
        class_634 network = TestGame.join("play.example.net");
        // ".gps 5" gives only one coordinate and ".foo" names no command, yet both are consumed
        // and each adds one chat line that quotes it.
        send(".gps 5");
        send(".foo");
        assertEquals(2, chat().size());
        assertTrue(chat().get(0).contains("gps 5"));
        assertTrue(chat().get(1).contains("foo"));
        assertTrue(network.sentMessages.isEmpty() && network.sentCommands.isEmpty());
        assertFalse(commands.handleChat("hello"));
    }
}
