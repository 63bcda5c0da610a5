/*
 * Publishes the player's status to Discord through DiscordIPC. start() connects once, records the
 * session start in seconds, and launches a thread that checks a compact state key every 5 seconds
 * and resends the presence only when that key changes. stop() interrupts the thread, clears the
 * activity and disconnects. The initialized flag guards against a double start and against updates
 * before a connection exists, and where NameProtect is enabled its fake name replaces the real
 * one.
 */
package ua.zalnovex.api.discord.services;

import net.minecraft.class_310;
import net.minecraft.class_642;

import org.json.JSONObject;

import ua.zalnovex.Client;
import ua.zalnovex.api.discord.DiscordIPC;
import ua.zalnovex.client.modules.impl.environment.NameProtect;

public class DiscordPresenceService {
    private static final class_310 mc = class_310.method_1551();

    private static final String CLIENT_ID = "YOUR_DISCORD_CLIENT_ID";

    private static DiscordPresenceService instance;

    private long startTimestamp;
    private DiscordIPC ipc;
    private Thread updateThread;
    private boolean initialized = false;
    private String lastState = "";

    public static DiscordPresenceService getInstance() {
        if (instance == null) {
            instance = new DiscordPresenceService();
        }
        return instance;
    }

    public void start() {
        // If a connect fails, initialized stays false, so a later start can retry.
        if (initialized) return;

        // Stored in seconds because it is written as timestamps.start.
        startTimestamp = System.currentTimeMillis() / 1000;

        try {
            ipc = new DiscordIPC();
            boolean connected = ipc.connect(CLIENT_ID);

            if (!connected) {
                // No thread is created when no pipe accepted the handshake.
                return;
            }

            // stop() interrupts it, so a restart leaves no old thread running.
            updateThread = new Thread(() -> {
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        String currentState = getCurrentState();

                        // Because lastState starts empty, the first pass always sends; after that,
                        // only a change (for example from "menu" to an ingame key) triggers a
                        // resend.
                        if (!currentState.equals(lastState)) {
                            lastState = currentState;
                            updatePresence();
                        }

                        // An interrupt during the sleep lands in the InterruptedException branch
                        // and ends the loop; other errors are printed and the loop keeps running.
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        break;
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }, "Discord-RPC-Update");

            // Must be set before any update, otherwise updatePresence() returns early
            initialized = true;

            updateThread.start();
            // Sends the presence from the calling thread as well; the update thread also sends on
            // its first pass.
            updatePresence();
        } catch (Throwable t) {
            t.printStackTrace();
            initialized = false;
        }
    }

    public void stop() {
        if (!initialized) return;

        try {
            // The thread is interrupted before the clear, so its loop ends at its next interrupt
            // check or sleep instead of continuing every 5 seconds.
            updateThread.interrupt();
            ipc.clearActivity();
            ipc.disconnect();
            initialized = false;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void updatePresence() {
        if (!initialized || !ipc.isConnected()) {
            return;
        }

        try {
            JSONObject activity = new JSONObject();
            activity.put("state", getState());
            activity.put("details", getDetails());

            JSONObject timestamps = new JSONObject();
            timestamps.put("start", startTimestamp);
            activity.put("timestamps", timestamps);

            JSONObject assets = new JSONObject();
            assets.put("large_image", "logo");
            assets.put("large_text", "Adaptive Visuals");
            activity.put("assets", assets);

            ipc.setActivity(activity);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private String getDetails() {
        if (mc.field_1724 == null) {
            return "В главном меню";
        }

        String serverIp = getCurrentServerIp();
        // An empty server string is read as singleplayer.
        if (serverIp.isEmpty()) {
            return "В одиночной игре";
        }

        return "Играет на " + serverIp;
    }

    private String getState() {
        if (mc.field_1724 == null) {
            return "Выбирает сервер..";
        }

        String playerName = getProtectedName();

        return "Ник в игре: " + playerName;
    }

    private String getProtectedName() {
        NameProtect nameProtect =
                Client.getInstance().getModuleManager().get(NameProtect.class);

        if (nameProtect != null && nameProtect.isEnabled()) {
            return nameProtect.getFakeName();
        }

        return mc.field_1724.method_5477().getString();
    }

    private String getCurrentState() {
        if (mc.field_1724 == null) return "menu";

        String playerName = getProtectedName();

        // Combines server and shown name, so a change of either produces a new key; in
        // singleplayer the key becomes "ingame__" followed by the name.
        return "ingame_" + getCurrentServerIp() + "_" + playerName;
    }

    private String getCurrentServerIp() {
        // If mc.method_1558() returns an object, its field_3761 becomes the server text; the two
        // remaining branches both return the empty string.
        if (mc.method_1558() != null) {
            class_642 serverInfo = mc.method_1558();
            return serverInfo.field_3761;
        }

        if (mc.method_1542()) {
            return "";
        }

        return "";
    }

    public boolean isInitialized() {
        return initialized;
    }
}
