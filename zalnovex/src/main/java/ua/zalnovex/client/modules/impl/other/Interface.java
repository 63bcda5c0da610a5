/*
 * Holds the HUD display toggles and one drawing object per HUD element, and draws the enabled
 * elements on each 2D render event. The constructor switches on Connected UI and every display
 * entry. onRender2D first checks that the module itself is on, then looks up each entry of
 * displayMode by name and passes the same event to the matching UI object's render method. The
 * same name strings serve as lookup keys in the constructor, the handler and the two query
 * methods, so they must stay in step with the names listed in displayMode.
 */
package ua.zalnovex.client.modules.impl.other;

import lombok.Getter;
import lombok.Setter;

import meteordevelopment.orbit.EventHandler;

import ua.zalnovex.api.events.impl.render.EventRender2D;
import ua.zalnovex.api.settings.impl.BooleanSetting;
import ua.zalnovex.api.settings.impl.ModeSetting;
import ua.zalnovex.api.settings.impl.MultiModeSetting;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;
import ua.zalnovex.client.modules.impl.other.interfaces.CooldownUI;
import ua.zalnovex.client.modules.impl.other.interfaces.GPSUI;
import ua.zalnovex.client.modules.impl.other.interfaces.InventoryUI;
import ua.zalnovex.client.modules.impl.other.interfaces.KeyStrokesUI;
import ua.zalnovex.client.modules.impl.other.interfaces.KeybindUI;
import ua.zalnovex.client.modules.impl.other.interfaces.PotionRenderUI;
import ua.zalnovex.client.modules.impl.other.interfaces.ScoreboardUI;
import ua.zalnovex.client.modules.impl.other.interfaces.TargetHudUI;
import ua.zalnovex.client.modules.impl.other.interfaces.WatermarkUI;

@ModuleInfo(name = "Interface", category = ModuleCategory.OTHER, description = "Настройки элементов интерфейса")
public class Interface extends Module {

    // Глобыльная настрйока соединения интерфейсов
    @Getter public final BooleanSetting connectedUI = new BooleanSetting("Connected UI", this);

    // Настройка фона интерфейсов (два варианта режима)
    @Getter public final ModeSetting backgroundMode = new ModeSetting("Фон", this, "Размытие", "Черный");

    /**
     * Nothing in this class reads watermarkMode or backgroundMode; they are only exposed through
     * the public fields and their getters.
     */
    @Getter public final ModeSetting watermarkMode = new ModeSetting("Watermark Mode", this, "Default", "Centered");

    /**
     * Each string here becomes an entry that is later fetched by this exact string, so renaming
     * one here without changing the matching get calls makes those lookups return null.
     */
    @Getter public final MultiModeSetting displayMode = new MultiModeSetting(
        "Display",
        this,
        "Watermark",
        "Potion",
        "Cooldown",
        "Keybinds",
        "Inventory",
        "GPS",
        "TargetHud",
        "Hotbar",
        "KeyStrokes",
        "Scoreboard",
        "Shulker"
    );

    /**
     * Each UI object is created once with the module and reused on every frame; a setter can swap
     * one out, and from the next event the handler draws the replacement instead.
     */
    @Getter @Setter WatermarkUI watermarkUI = new WatermarkUI();
    @Getter @Setter PotionRenderUI potionRenderUI = new PotionRenderUI();
    @Getter @Setter CooldownUI cooldownUI = new CooldownUI();
    @Getter @Setter KeybindUI keybindUI = new KeybindUI();
    @Getter @Setter InventoryUI inventoryUI = new InventoryUI();
    @Setter @Getter GPSUI gpsUI = new GPSUI();
    @Getter @Setter TargetHudUI targetHudUI = new TargetHudUI();
    @Getter @Setter KeyStrokesUI keyStrokesUI = new KeyStrokesUI();
    @Getter @Setter ScoreboardUI scoreboardUI = new ScoreboardUI();


    /**
     * Every display entry starts enabled. The names here must match the ones given to displayMode
     * exactly.
     */
    public Interface() {
        // Connected UI starts on as well, although this class never reads the flag itself.
        connectedUI.setEnabled(true);
        displayMode.get("Watermark").setEnabled(true);
        displayMode.get("Potion").setEnabled(true);
        displayMode.get("Cooldown").setEnabled(true);
        displayMode.get("Keybinds").setEnabled(true);
        displayMode.get("Inventory").setEnabled(true);
        displayMode.get("GPS").setEnabled(true);
        displayMode.get("TargetHud").setEnabled(true);
        displayMode.get("Hotbar").setEnabled(true);
        displayMode.get("KeyStrokes").setEnabled(true);
        displayMode.get("Scoreboard").setEnabled(true); // Scoreboard включен по умолчанию
        displayMode.get("Shulker").setEnabled(true);
    }

    /**
     * The elements are rendered in the order of the checks below, so for example the scoreboard is
     * drawn after the watermark within the same event.
     */
    @EventHandler
    public void onRender2D(EventRender2D eventRender2D) {
        // Nothing is drawn while the module is off, even though the handler still receives the
        // event.
        if (!isEnabled()) {
            return;
        }
            // Each entry is looked up by name. A misspelled or missing name gives null and that
            // element is just not drawn, with no error.
            if (displayMode.get("Watermark") != null && displayMode.get("Watermark").isEnabled()) watermarkUI.render(eventRender2D);
            if (displayMode.get("Potion") != null && displayMode.get("Potion").isEnabled()) potionRenderUI.render(eventRender2D);
            if (displayMode.get("Cooldown") != null && displayMode.get("Cooldown").isEnabled()) cooldownUI.render(eventRender2D);
            if (displayMode.get("Keybinds") != null && displayMode.get("Keybinds").isEnabled()) keybindUI.render(eventRender2D);
            if (displayMode.get("Inventory") != null && displayMode.get("Inventory").isEnabled()) inventoryUI.render(eventRender2D);
            if (displayMode.get("GPS") != null && displayMode.get("GPS").isEnabled()) gpsUI.render(eventRender2D);
            if (displayMode.get("TargetHud") != null && displayMode.get("TargetHud").isEnabled()) targetHudUI.render(eventRender2D);
            if (displayMode.get("KeyStrokes") != null && displayMode.get("KeyStrokes").isEnabled()) keyStrokesUI.render(eventRender2D);
            // Hotbar has an entry in displayMode but no render call in this handler.
            if (displayMode.get("Scoreboard") != null && displayMode.get("Scoreboard").isEnabled()) scoreboardUI.render(eventRender2D);
    }
    
    /**
     * Because this method exists, Lombok does not generate its own getGpsUI.
     */
    public GPSUI getGpsUI() {
        // Returns the same field that the Lombok setter writes, so a GPSUI set through setGpsUI is
        // what this returns and what the handler draws.
        return gpsUI;
    }

    // Проверка, включен ли Scoreboard
    public boolean isScoreboardEnabled() {
        // Uses the same null-safe check as the handler but ignores whether the module itself is
        // enabled, so it can return true while onRender2D draws nothing.
        return displayMode.get("Scoreboard") != null && displayMode.get("Scoreboard").isEnabled();
    }

    /**
     * The Shulker flag is read only through this method and has no render call in onRender2D.
     */
    public boolean isShulkerUIEnabled() {
        // A missing Shulker entry gives false rather than throwing.
        return displayMode.get("Shulker") != null && displayMode.get("Shulker").isEnabled();
    }
}
