/*
 * Writes two names to friends.json in the adaptivevisuals config folder and reloads FriendManager.
 * It checks that a listed name counts as a friend whatever its letter case ("Steve" matches
 * "steve"), and that an unlisted name does not.
 */
package ua.zalnovex.client.managers;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

import ua.zalnovex.TestClient;

class FriendManagerTest {
    @Test
    void namesFromFriendsJsonAreFriendsWhateverTheirCase() throws Exception {
        FriendManager friends = TestClient.get().getFriendManager();
        Files.writeString(FabricLoader.getInstance().getConfigDir().resolve("adaptivevisuals").resolve("friends.json"), "[\"Steve\", \"Alex_2\"]");
        friends.load();

        assertTrue(friends.isFriend("steve"));
        assertTrue(friends.isFriend("Alex_2"));
        assertFalse(friends.isFriend("Herobrine"));
    }
}
