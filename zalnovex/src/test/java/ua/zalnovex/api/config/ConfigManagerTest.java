/*
 * Exercises the config manager on the shared client. One test sets a toggle, slider, mode,
 * multi-option, colour and text setting, saves, resets and loads them back. Others check that
 * values of the wrong type or an unknown mode leave current values, that a truncated main file
 * falls back to modules.json.bak, that a dirty mark made within the one-second window is written
 * by a later tick, and that a second save waits while one runs. All tests share one client and one
 * config file, so each sets every value it asserts on before acting.
 */
package ua.zalnovex.api.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

import ua.zalnovex.Client;
import ua.zalnovex.TestClient;
import ua.zalnovex.TestGame;
import ua.zalnovex.api.settings.Setting;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.ModuleManager;
import ua.zalnovex.client.modules.impl.combat.HitEffect;
import ua.zalnovex.client.modules.impl.other.ClientTheme;
import ua.zalnovex.client.modules.impl.other.Interface;
import ua.zalnovex.client.modules.impl.other.TabPlus;
import ua.zalnovex.client.modules.impl.server.AutoLoginFT;
import ua.zalnovex.client.modules.impl.visuals.BigHead;

class ConfigManagerTest {
    /**
     * Fields are built per test instance, but TestClient starts the client once per JVM, so these
     * tests and every other test class see the same modules.
     */
    private final Client client = TestClient.get();
    private final ModuleManager modules = client.getModuleManager();

    @Test
    void settingsComeBackAfterSaveAndLoad() throws InterruptedException {
        // One setting of each kind is moved away from its default before the save.
        modules.get(TabPlus.class).showHeads.setEnabled(false);
        modules.get(BigHead.class).scale.setValue(2.7f);
        modules.get(HitEffect.class).players.setCurrentMode("Только крит");
        modules.get(Interface.class).displayMode.get("GPS").setEnabled(false);
        modules.get(ClientTheme.class).clientColor.setColor(new Color(10, 200, 30));
        modules.get(AutoLoginFT.class).password.setText("secret1");
        // saveConfig skips a write within 1000 ms of the last one while changes are pending.
        Thread.sleep(1100);
        client.getConfigManager().saveConfig();

        // The values are changed again before loading, so each assertion below can pass only if
        // the load read the saved file.
        modules.get(TabPlus.class).showHeads.setEnabled(true);
        modules.get(BigHead.class).scale.setValue(2.0f);
        modules.get(HitEffect.class).players.setCurrentMode("Выкл");
        modules.get(Interface.class).displayMode.get("GPS").setEnabled(true);
        modules.get(ClientTheme.class).clientColor.setColor(new Color(138, 43, 226));
        modules.get(AutoLoginFT.class).password.setText("");
        client.getConfigManager().loadConfig();

        assertFalse(modules.get(TabPlus.class).showHeads.isEnabled());
        assertEquals(2.7f, modules.get(BigHead.class).scale.getValue());
        assertEquals("Только крит", modules.get(HitEffect.class).players.getCurrentMode());
        assertFalse(modules.get(Interface.class).displayMode.get("GPS").isEnabled());
        // Watermark was never touched; this checks that loading the GPS option does not switch off
        // the other options of the same setting.
        assertTrue(modules.get(Interface.class).displayMode.get("Watermark").isEnabled());
        assertEquals(new Color(10, 200, 30), modules.get(ClientTheme.class).clientColor.getColor());
        assertEquals("secret1", modules.get(AutoLoginFT.class).password.getText());
    }

    @Test
    void unknownOrMalformedValuesKeepTheCurrentOnes() throws Exception {
        // Known values are set first, so any value the malformed file below manages to apply shows
        // up as a change.
        modules.get(TabPlus.class).showHeads.setEnabled(true);
        modules.get(BigHead.class).scale.setValue(2.0f);
        modules.get(HitEffect.class).players.setCurrentMode("Все");
        modules.get(Interface.class).displayMode.get("GPS").setEnabled(true);
        modules.get(ClientTheme.class).clientColor.setColor(new Color(138, 43, 226));
        modules.get(AutoLoginFT.class).password.setText("pw");
        Path file = FabricLoader.getInstance().getConfigDir().resolve("adaptivevisuals").resolve("modules.json");
        // Written directly, bypassing saveConfig; each entry mismatches: strings for a toggle and
        // a slider, an unknown mode, an array for the multi-option setting, an incomplete object
        // for the colour and an array for the text.
        Files.writeString(file, """
                {"modules": {
                  "TabPlus": {"settings": {"Головы игроков": "yes"}},
                  "BigHead": {"settings": {"Размер": "big"}},
                  "HitEffect": {"settings": {"Игроки": "NoSuchMode"}},
                  "Interface": {"settings": {"Display": [1, 2]}},
                  "ClientTheme": {"settings": {"Client Color": {"r": 1}}},
                  "AutoLoginFT": {"settings": {"Пароль": ["x"]}}
                }}""");
        client.getConfigManager().loadConfig();

        // The load must leave all six values exactly as they were set above.
        assertTrue(modules.get(TabPlus.class).showHeads.isEnabled());
        assertEquals(2.0f, modules.get(BigHead.class).scale.getValue());
        assertEquals("Все", modules.get(HitEffect.class).players.getCurrentMode());
        assertTrue(modules.get(Interface.class).displayMode.get("GPS").isEnabled());
        assertEquals(new Color(138, 43, 226), modules.get(ClientTheme.class).clientColor.getColor());
        assertEquals("pw", modules.get(AutoLoginFT.class).password.getText());
    }

    @Test
    void aMainFileThatIsNotJsonIsReadFromTheBackup() throws Exception {
        Path dir = FabricLoader.getInstance().getConfigDir().resolve("adaptivevisuals");
        Files.writeString(dir.resolve("modules.json.bak"), "{\"modules\": {\"BigHead\": {\"settings\": {\"Размер\": 2.4}}}}");
        Files.writeString(dir.resolve("modules.json"), "{\"modules\": {\"BigHead\": ");
        // The slider is set to 2.0 first, so 2.4 can come only from the backup once the truncated
        // main file fails to parse.
        modules.get(BigHead.class).scale.setValue(2.0f);
        client.getConfigManager().loadConfig();
        assertEquals(2.4f, modules.get(BigHead.class).scale.getValue());
    }

    @Test
    void aChangeWithinASecondOfTheLastWriteIsSavedByALaterTick() throws Exception {
        // A save after the window sets the last-write time now, so the change below falls inside
        // the following second.
        Thread.sleep(1100);
        client.getConfigManager().saveConfig();
        // As the GUI's slider marks it: no write at once, and the tick within that second skips it.
        modules.get(BigHead.class).scale.setValue(2.9f);
        // markDirty writes nothing by itself; the loop polls the file for up to 3 s, 100 ms apart,
        // until a later tick has written 2.9.
        client.getConfigManager().markDirty();
        float saved = 0;
        for (int i = 0; i < 30 && saved != 2.9f; i++) {
            Thread.sleep(100);
            JsonObject entry = TestGame.saved("BigHead");
            // A null entry read between the renames of a save leaves saved unchanged and the loop
            // tries again.
            if (entry != null) saved = entry.getAsJsonObject("settings").get("Размер").getAsFloat();
        }
        assertEquals(2.9f, saved);
    }

    @Test
    void aSaveWaitsForTheSaveInProgress() throws Exception {
        // inSave signals that the first save has reached the held setting; release lets that save
        // finish.
        CountDownLatch inSave = new CountDownLatch(1), release = new CountDownLatch(1);
        AtomicInteger calls = new AtomicInteger();
        Module owner = modules.get(BigHead.class);
        // The first save to reach this setting stays in progress until released.
        Setting held = new Setting("Held", owner) {
            @Override
            public JsonElement save() {
                // Only the first call blocks, so the second save, once it reaches this setting,
                // returns at once and can finish after release.
                if (calls.getAndIncrement() == 0) {
                    inSave.countDown();
                    try {
                        release.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                return JsonNull.INSTANCE;
            }

            @Override
            public void load(JsonElement element) {
            }
        };
        try {
            // Waiting past the window makes the first save really write, so it reaches the held
            // setting.
            Thread.sleep(1100);
            new Thread(client.getConfigManager()::saveConfig).start();
            assertTrue(inSave.await(5, TimeUnit.SECONDS));
            Thread second = new Thread(client.getConfigManager()::saveConfig);
            second.start();
            // After 500 ms the second save must still be running, that is, waiting for the first
            // instead of writing alongside it or returning early.
            second.join(500);
            assertTrue(second.isAlive());
            release.countDown();
            // The untimed join returns only once the second save has finished after the first was
            // released.
            second.join();
        } finally {
            // Counting down again does nothing if release already happened, and frees a first save
            // still blocked when an assertion failed.
            release.countDown();
            owner.getSettings().remove(held);
        }
    }
}
