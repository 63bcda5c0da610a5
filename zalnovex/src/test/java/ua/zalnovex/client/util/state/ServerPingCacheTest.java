/*
 * Verifies that ServerPingCache keeps ping results keyed by address, so a different class_642
 * object with another name but the same address reads the same values back. The helper entry
 * builds a filled-in class_642. The test clears the shared static cache first so results from
 * earlier runs cannot leak in. It also pins down which statuses get stored, and that a later
 * field_47881 result never overwrites one already stored.
 */
package ua.zalnovex.client.util.state;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_642;

import org.junit.jupiter.api.Test;

class ServerPingCacheTest {
    /**
     * Gives label, player count, player list and ping distinct values so each getter's result can
     * be told apart.
     */
    private static class_642 entry(String address, String label, long ping, class_642.class_9083 status) {
        class_642 server = new class_642("Server", address);
        server.field_3757 = class_2561.method_43470(label);
        server.field_3753 = class_2561.method_43470("3/100");
        server.field_3762 = List.of(class_2561.method_43470("Steve"));
        server.field_3758 = ping;
        server.method_55824(status);
        return server;
    }

    @Test
    void storesFinishedPingsAndLooksThemUpByAddress() {
        ServerPingCache.clear();
        ServerPingCache.cacheServerData(entry("play.example.net", "Hello", 42, class_642.class_9083.field_47884));
        // An entry with status field_47881 is expected to be left out of the cache.
        ServerPingCache.cacheServerData(entry("other.example.net", "Pinging", 7, class_642.class_9083.field_47881));

        class_642 same = new class_642("Renamed", "play.example.net");
        assertEquals("Hello", ServerPingCache.getCachedLabel(same).getString());
        assertEquals("3/100", ServerPingCache.getCachedPlayerLabel(same).getString());
        assertEquals("Steve", ServerPingCache.getCachedPlayerListSummary(same).getFirst().getString());
        assertEquals(42, ServerPingCache.getCachedPing(same));

        class_642 pinging = new class_642("Other", "other.example.net");
        assertNull(ServerPingCache.getCachedLabel(pinging));
        // The test expects -2 as the ping reported for an address with nothing stored.
        assertEquals(-2L, ServerPingCache.getCachedPing(pinging));
        // A null address must give null rather than throw.
        assertNull(ServerPingCache.getCachedLabel(new class_642("None", null)));

        // This field_47882 result replaces the stored Hello entry, while the field_47881 result
        // after it is skipped, so the label reads Down.
        ServerPingCache.cacheServerData(entry("play.example.net", "Down", 0, class_642.class_9083.field_47882));
        ServerPingCache.cacheServerData(entry("play.example.net", "Ignored", 9, class_642.class_9083.field_47881));
        assertEquals("Down", ServerPingCache.getCachedLabel(same).getString());
    }
}
