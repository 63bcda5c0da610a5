/*
 * Checks that ServerDetector maps the address last joined through TestGame to a ServerType,
 * including a mixed-case address, and yields null for an unlisted or null address.
 */
package ua.zalnovex.client.servers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import ua.zalnovex.TestGame;
import ua.zalnovex.client.modules.api.ServerType;

class ServerDetectorTest {
    /**
     * Joins first, because getCurrentServerType reads the joined game state instead of taking an
     * address, so each call replaces the previous server.
     */
    private ServerType on(String address) {
        TestGame.join(address);
        return ServerDetector.getCurrentServerType();
    }

    @Test
    void namesTheKnownServers() {
        assertEquals(ServerType.FUNTIME, on("Mc.FunTime.su"));
        assertEquals(ServerType.HOLYWORLD, on("play.holyworld.ru"));
        assertEquals(ServerType.REALLYWORLD, on("mc.reallyworld.ru"));
        assertNull(on("play.example.net"));
        assertNull(on(null));
    }
}
