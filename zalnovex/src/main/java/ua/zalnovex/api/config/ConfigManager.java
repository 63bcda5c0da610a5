/*
 * Saves the theme colour and each module's enabled flag, key and settings to modules.json in a
 * folder under the Fabric config directory, and loads them back. Callers report changes through
 * markDirty. A single daemon thread checks the pending flag every second and calls saveConfig, and
 * a shutdown hook forces one last write. needsSave and lastSaveTime are shared by all of these,
 * and while a change is pending, a write less than 1000 ms after the previous one is put off.
 * loadConfig is meant to run before activateModules, which calls onEnable on the modules that are
 * enabled.
 */
package ua.zalnovex.api.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.awt.Color;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.fabricmc.loader.api.FabricLoader;

import ua.zalnovex.Client;
import ua.zalnovex.api.settings.Setting;
import ua.zalnovex.api.theme.ThemeManager;
import ua.zalnovex.client.modules.Module;

public class ConfigManager {
    private final File configFile;
    private final com.google.gson.Gson gson;
    private final ScheduledExecutorService autoSaveExecutor;
    /**
     * Set by markDirty on any thread and read by the auto-save thread, hence volatile; true means
     * a change has not been written yet.
     */
    private volatile boolean needsSave = false;
    /**
     * Wall-clock millis of the last write; 0 means none yet, so the first write is never held
     * back.
     */
    private long lastSaveTime = 0;
    /**
     * Minimum gap in milliseconds between writes while a change is pending.
     */
    private static final long MIN_SAVE_INTERVAL = 1000;

    public ConfigManager() {
        File configDir = FabricLoader.getInstance().getConfigDir().resolve("adaptivevisuals").toFile();
        configDir.mkdirs();
        configFile = new File(configDir, "modules.json");
        gson = new GsonBuilder().setPrettyPrinting().create();
        // This one daemon thread runs the periodic check and every saveConfigAsync job in turn,
        // and it does not keep the JVM alive at exit.
        autoSaveExecutor = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "Config-AutoSave");
            t.setDaemon(true);
            return t;
        });
        startAutoSave();
        addShutdownHook();
    }

    private void startAutoSave() {
        // The first check runs after 1 s and then every second, so a save held back by the
        // interval is retried on the next tick.
        autoSaveExecutor.scheduleAtFixedRate(() -> {
            if (needsSave) {
                saveConfig();
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    private void addShutdownHook() {
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                // The exit write waits for a save in progress and is never skipped by the 1000 ms
                // interval, so a change made just before exit is kept.
                synchronized (this) {
                    lastSaveTime = 0;
                    saveConfig();
                }
                // Stops further ticks and gives queued async saves up to 2 s to finish.
                autoSaveExecutor.shutdown();
                autoSaveExecutor.awaitTermination(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }, "Config-Shutdown"));
    }

    /**
     * Queues a save at once if more than 1000 ms have passed since the last write; otherwise a
     * later tick picks the change up. E.g. last write at 10000 and markDirty at 10500: 500 is not
     * over 1000, so nothing is queued, and the first tick at or after 11000 writes.
     */
    public void markDirty() {
        needsSave = true;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastSaveTime > MIN_SAVE_INTERVAL) {
            saveConfigAsync();
        }
    }

    // saveConfig clears needsSave only when it writes, so a change it skips stays pending.
    public void saveConfigAsync() {
        autoSaveExecutor.execute(this::saveConfig);
    }

    // Synchronized: the auto-save and the exit save share modules.json.tmp, so two never run at once.
    public synchronized void saveConfig() {
        // The interval only holds back a pending change. With needsSave false, a direct call still
        // writes, e.g. last write at 10000 and a call at 10200 with nothing dirty.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastSaveTime < MIN_SAVE_INTERVAL && needsSave) {
            return;
        }
        lastSaveTime = currentTime;
        // Cleared only by a write that happens, so a change skipped by the interval is still
        // pending for the next tick.
        needsSave = false;

        try {
            // Layout: "theme" holds r, g and b; "modules" maps each module name to enabled, key
            // and a settings object keyed by setting name.
            JsonObject root = new JsonObject();

            JsonObject themeJson = new JsonObject();
            java.awt.Color customColor = ThemeManager.getCustomColor();
            themeJson.addProperty("r", customColor.getRed());
            themeJson.addProperty("g", customColor.getGreen());
            themeJson.addProperty("b", customColor.getBlue());
            root.add("theme", themeJson);

            JsonObject modulesJson = new JsonObject();

            for (Module module : Client.getInstance().getModuleManager().getModules()) {
                JsonObject moduleJson = new JsonObject();
                moduleJson.addProperty("enabled", module.isEnabled());
                moduleJson.addProperty("key", module.getKey());

                JsonObject settingsJson = new JsonObject();
                for (ua.zalnovex.api.settings.Setting setting : module.getSettings()) {
                    try {
                        // A setting whose save throws is left out and the rest of the module is
                        // still written; settings, or modules, sharing a name keep only the last
                        // value added.
                        settingsJson.add(setting.getName(), setting.save());
                    } catch (Exception e) {}
                }
                moduleJson.add("settings", settingsJson);

                modulesJson.add(module.getName(), moduleJson);
            }

            root.add("modules", modulesJson);

            // The whole JSON goes to modules.json.tmp first, and only then is it renamed over the
            // main file.
            File tempFile = new File(configFile.getParentFile(), configFile.getName() + ".tmp");
            try (FileWriter writer = new FileWriter(tempFile)) {
                gson.toJson(root, writer);
                writer.flush();
            }

            // The previous main file becomes modules.json.bak, replacing any older backup, so the
            // backup holds the file from the write before.
            if (configFile.exists()) {
                File backupFile = new File(configFile.getParentFile(), configFile.getName() + ".bak");
                if (backupFile.exists()) {
                    backupFile.delete();
                }
                configFile.renameTo(backupFile);
            }
            tempFile.renameTo(configFile);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * An absent or unreadable file leaves the current theme and module values unchanged; a main
     * file that is not valid JSON is read from its backup instead.
     */
    public void loadConfig() {
        try {
            File backupFile = new File(configFile.getParentFile(), configFile.getName() + ".bak");
            // With no main file, the backup is renamed to modules.json and read as the main file;
            // with neither, nothing changes.
            if (!configFile.exists()) {
                if (backupFile.exists()) {
                    backupFile.renameTo(configFile);
                } else {
                    return;
                }
            }

            JsonObject root;
            try (FileReader reader = new FileReader(configFile)) {
                // fromJson gives null for an empty file, which the check below treats as nothing
                // to load.
                root = gson.fromJson(reader, JsonObject.class);
            } catch (JsonParseException e) {
                // A main file that is not valid JSON gives way to the backup.
                if (!backupFile.exists()) return;
                try (FileReader reader = new FileReader(backupFile)) {
                    root = gson.fromJson(reader, JsonObject.class);
                }
            }

            if (root == null) return;

            if (root.has("theme")) {
                try {
                    JsonObject themeJson = root.getAsJsonObject("theme");
                    if (themeJson.has("r") && themeJson.has("g") && themeJson.has("b")) {
                        // getAsInt and the Color constructor throw on a non-number or on a value
                        // outside 0 to 255; either way the colour stays as it was.
                        int r = themeJson.get("r").getAsInt();
                        int g = themeJson.get("g").getAsInt();
                        int b = themeJson.get("b").getAsInt();
                        ThemeManager.setCustomColor(new java.awt.Color(r, g, b));
                    }
                } catch (Exception e) {}
            }

            if (!root.has("modules")) return;

            JsonObject modulesJson = root.getAsJsonObject("modules");

            // Only modules that exist now and are named in the file are changed; file entries with
            // unknown names are ignored. A failure inside one entry skips the rest of that entry
            // only.
            for (Module module : Client.getInstance().getModuleManager().getModules()) {
                try {
                    if (!modulesJson.has(module.getName())) continue;

                    JsonObject moduleJson = modulesJson.getAsJsonObject(module.getName());

                    if (moduleJson.has("key")) {
                        module.setKey(moduleJson.get("key").getAsInt());
                    }

                    if (moduleJson.has("settings")) {
                        JsonObject settingsJson = moduleJson.getAsJsonObject("settings");
                        for (ua.zalnovex.api.settings.Setting setting : module.getSettings()) {
                            try {
                                if (settingsJson.has(setting.getName())) {
                                    // Each setting is matched by name and loaded on its own, so a
                                    // bad value leaves just that setting as it was.
                                    setting.load(settingsJson.get(setting.getName()));
                                }
                            } catch (Exception e) {}
                        }
                    }

                    // Only a stored true has an effect: false or a missing flag leaves the
                    // module's current state. setEnabledSilent is used here, and activateModules
                    // then calls onEnable for enabled modules.
                    if (moduleJson.has("enabled") && moduleJson.get("enabled").getAsBoolean()) {
                        module.setEnabledSilent(true);
                    }

                } catch (Exception e) {}
            }

            // A backup that is not valid JSON either, or a "modules" that is not an object, loads
            // nothing.
        } catch (IOException | RuntimeException e) {}
    }

    /**
     * Goes through the module list in order; a module whose onEnable throws is skipped and the
     * rest still run.
     */
    public void activateModules() {
        for (Module module : Client.getInstance().getModuleManager().getModules()) {
            if (module.isEnabled()) {
                try {
                    module.onEnable();
                } catch (Exception ex) {
                }
            }
        }
    }
}
