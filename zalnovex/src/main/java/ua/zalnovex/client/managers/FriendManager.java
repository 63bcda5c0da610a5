package ua.zalnovex.client.managers;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Friend names, read from friends.json (a JSON array of names) beside modules.json.
 */
public class FriendManager {
    private final List<String> friends = new ArrayList<>();

    /**
     * A missing or malformed file leaves the list empty.
     */
    public void load() {
        friends.clear();
        Path file = FabricLoader.getInstance().getConfigDir().resolve("adaptivevisuals").resolve("friends.json");
        if (!Files.exists(file)) return;
        try (Reader reader = Files.newBufferedReader(file)) {
            for (JsonElement name : JsonParser.parseReader(reader).getAsJsonArray()) friends.add(name.getAsString());
        } catch (Exception e) {
            friends.clear();
        }
    }

    /**
     * Case is ignored, as in Minecraft names.
     */
    public boolean isFriend(String playerName) {
        for (String friend : friends) {
            if (friend.equalsIgnoreCase(playerName)) return true;
        }
        return false;
    }
}
