// Stand-in for Minecraft 1.21.4's ClientPlayNetworkHandler (intermediary class_634): the player list and the connection; chat sends are recorded, not sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class class_634 {
    private final class_2535 connection;
    public final Map<UUID, class_640> playerListEntries = new LinkedHashMap<>(); // host: the tab list, by profile id
    public final List<String> sentMessages = Collections.synchronizedList(new ArrayList<>()); // host
    public final List<String> sentCommands = Collections.synchronizedList(new ArrayList<>()); // host: without the slash

    public class_634(class_2535 connection) { // host
        this.connection = connection;
    }

    public class_640 method_2871(UUID id) {
        return playerListEntries.get(id);
    }

    public Collection<class_640> method_2880() {
        return playerListEntries.values();
    }

    public void method_45729(String message) {
        sentMessages.add(message);
    }

    public void method_45730(String command) {
        sentCommands.add(command);
    }

    public class_2535 method_48296() {
        return connection;
    }
}
