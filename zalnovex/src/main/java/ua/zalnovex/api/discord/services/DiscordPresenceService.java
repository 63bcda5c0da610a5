/*
 * Shows a fixed rich-presence activity in Discord through DiscordIPC while the service runs.
 * getInstance hands out one shared instance. start connects, sends the activity and starts a
 * background thread that resends it when getCurrentState changes; stop interrupts that thread,
 * clears the activity and disconnects. The initialized flag gates each of these steps, so a second
 * start or stop does nothing, and a failed connect leaves it false so start can be tried again.
 */
package ua.zalnovex.api.discord.services;

import net.minecraft.class_310;

import org.json.JSONArray;
import org.json.JSONObject;

import ua.zalnovex.api.discord.DiscordIPC;

public class DiscordPresenceService {
    private static final class_310 mc = class_310.method_1551();
    private static final String CLIENT_ID = "YOUR_DISCORD_CLIENT_ID";
    /**
     * Created lazily on the first getInstance call.
     */
    private static DiscordPresenceService instance;

    private DiscordIPC ipc;
    private Thread updateThread;
    private boolean initialized = false;
    /**
     * Unix seconds taken at start and sent as the activity's start time, so the elapsed time
     * counts from when the service started.
     */
    private long startTimestamp;
    /**
     * Last value seen from getCurrentState; it starts empty so the first poll differs from it.
     */
    private String lastState = "";

    public static DiscordPresenceService getInstance() {
        if (instance == null) {
            instance = new DiscordPresenceService();
        }
        return instance;
    }

    public void start() {
        if (initialized) return;

        startTimestamp = System.currentTimeMillis() / 1000L;

        try {
            ipc = new DiscordIPC();
            if (!ipc.connect(CLIENT_ID)) {
                return;
            }

            // Set before the thread and the first update, which both return early while it is
            // false.
            initialized = true;

            // Polls every 5 seconds and pushes presence only when the state string changes. The
            // first pass goes from "" to "static" and updates once. Any error except interruption
            // is swallowed, so the loop keeps running; stop() interrupts it.
            updateThread = new Thread(() -> {
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        String currentState = getCurrentState();
                        if (!currentState.equals(lastState)) {
                            lastState = currentState;
                            updatePresence();
                        }
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        break;
                    } catch (Throwable e) {
                    }
                }
            }, "Discord-RPC-Update");
            updateThread.start();

            // Sends the activity straight away; the update thread's first pass sends it too,
            // because its state starts out different.
            updatePresence();

        } catch (Throwable t) {
            // A throw anywhere after connecting resets the flag, so a later start runs the whole
            // setup again.
            initialized = false;
        }
    }

    public void stop() {
        if (!initialized) return;

        try {
            // The interrupt wakes the thread from its 5-second sleep and ends its loop; stop does
            // not wait for the thread to finish.
            updateThread.interrupt();
            ipc.clearActivity();
            ipc.disconnect();
            // Reset only after all three calls return, so if one of them throws, the service stays
            // marked initialized.
            initialized = false;
        } catch (Throwable t) {
        }
    }

    private void updatePresence() {
        // Needs both the flag and a live pipe; the whole activity is rebuilt from the getters
        // below on each call.
        if (!initialized || !ipc.isConnected()) return;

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

            // Two buttons, each made of a label and a link.
            JSONArray buttons = new JSONArray();

            JSONObject button1 = new JSONObject();
            button1.put("label", "Скачать");
            button1.put("url", "https://downloads.example/mod/sample_mod");
            buttons.put(button1);

            JSONObject button2 = new JSONObject();
            button2.put("label", "Telegram");
            button2.put("url", "https://chat.example/sample_channel");
            buttons.put(button2);

            activity.put("buttons", buttons);

            ipc.setActivity(activity);
        } catch (Throwable t) {
        }
    }

    /**
     * getDetails fills the activity's details field and getState its state field; both return
     * fixed text.
     */
    private String getDetails() {
        return "Лучшие бесплатные визуалы";
    }

    private String getState() {
        return "Версия: v1.5";
    }

    /**
     * The update thread compares this value with lastState, and only a different value here makes
     * it resend the activity.
     */
    private String getCurrentState() {
        return "static";
    }

    public boolean isInitialized() {
        return initialized;
    }
}
