/*
 * Draws the HUD widgets on each 2D render event, choosing them through the displayMode
 * multi-select, where every option starts enabled. onRender2D looks up each option by its string
 * and, if that option is present and enabled, calls the matching widget's render in a fixed order,
 * so later widgets paint over earlier ones. The "Hotbar" and "Shulker" options have no widget call
 * here. "Shulker" is only reported through isShulkerUIEnabled, and "Scoreboard" is both drawn and
 * reported through isScoreboardEnabled. The widgets are plain fields that Lombok setters can
 * replace.
 */
package ua.zalnovex.client.modules.impl.environment;

import lombok.Getter;
import lombok.Setter;

import meteordevelopment.orbit.EventHandler;

import ua.zalnovex.api.events.impl.render.EventRender2D;
import ua.zalnovex.api.settings.impl.BooleanSetting;
import ua.zalnovex.api.settings.impl.MultiModeSetting;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;
import ua.zalnovex.client.modules.impl.environment.interfaces.CooldownUI;
import ua.zalnovex.client.modules.impl.environment.interfaces.GPSUI;
import ua.zalnovex.client.modules.impl.environment.interfaces.InventoryUI;
import ua.zalnovex.client.modules.impl.environment.interfaces.KeyStrokesUI;
import ua.zalnovex.client.modules.impl.environment.interfaces.KeybindUI;
import ua.zalnovex.client.modules.impl.environment.interfaces.PotionRenderUI;
import ua.zalnovex.client.modules.impl.environment.interfaces.ScoreboardUI;
import ua.zalnovex.client.modules.impl.environment.interfaces.TargetHudUI;
import ua.zalnovex.client.modules.impl.environment.interfaces.WatermarkUI;

@Getter
@ModuleInfo(name = "Interface", category = ModuleCategory.ENVIRONMENT, description = "Настройки элементов интерфейса")
public class Interface extends Module {
    public final BooleanSetting connectedUI = new BooleanSetting("Connected UI", this);
    /**
     * Each option string is also the key passed to displayMode.get, so the constructor, onRender2D
     * and the query methods must use exactly the same spelling.
     */
    public final MultiModeSetting displayMode = new MultiModeSetting("Display", this,
            "Watermark", "Potion", "Cooldown", "Keybinds", "Inventory", "GPS", "TargetHud", "Hotbar", "KeyStrokes", "Scoreboard", "Shulker");
    @Setter
    WatermarkUI watermarkUI = new WatermarkUI();
    @Setter
    PotionRenderUI potionRenderUI = new PotionRenderUI();
    @Setter
    CooldownUI cooldownUI = new CooldownUI();
    @Setter
    KeybindUI keybindUI = new KeybindUI();
    @Setter
    InventoryUI inventoryUI = new InventoryUI();
    @Setter
    GPSUI gpsUI = new GPSUI();
    @Setter
    TargetHudUI targetHudUI = new TargetHudUI();
    @Setter
    KeyStrokesUI keyStrokesUI = new KeyStrokesUI();
    @Setter
    ScoreboardUI scoreboardUI = new ScoreboardUI();

    /**
     * Switches on connectedUI and all eleven display options, so a newly built module shows every
     * widget. The get calls here have no null check, unlike those in onRender2D.
     */
    public Interface() {
        this.connectedUI.setEnabled(true);
        this.displayMode.get("Watermark").setEnabled(true);
        this.displayMode.get("Potion").setEnabled(true);
        this.displayMode.get("Cooldown").setEnabled(true);
        this.displayMode.get("Keybinds").setEnabled(true);
        this.displayMode.get("Inventory").setEnabled(true);
        this.displayMode.get("GPS").setEnabled(true);
        this.displayMode.get("TargetHud").setEnabled(true);
        this.displayMode.get("Hotbar").setEnabled(true);
        this.displayMode.get("KeyStrokes").setEnabled(true);
        this.displayMode.get("Scoreboard").setEnabled(true);
        this.displayMode.get("Shulker").setEnabled(true);
    }

    @EventHandler
    public void onRender2D(EventRender2D eventRender2D) {
        // The check runs inside the handler itself, so nothing is drawn while the module is off.
        if (!isEnabled()) return;
        // Each block checks for null before calling isEnabled, so an option missing from
        // displayMode is skipped instead of throwing.
        if (displayMode.get("Watermark") != null && displayMode.get("Watermark").isEnabled()) {
            watermarkUI.render(eventRender2D);
        }
        if (displayMode.get("Potion") != null && displayMode.get("Potion").isEnabled()) {
            potionRenderUI.render(eventRender2D);
        }
        if (displayMode.get("Cooldown") != null && displayMode.get("Cooldown").isEnabled()) {
            cooldownUI.render(eventRender2D);
        }
        if (displayMode.get("Keybinds") != null && displayMode.get("Keybinds").isEnabled()) {
            keybindUI.render(eventRender2D);
        }
        if (displayMode.get("Inventory") != null && displayMode.get("Inventory").isEnabled()) {
            inventoryUI.render(eventRender2D);
        }
        if (displayMode.get("GPS") != null && displayMode.get("GPS").isEnabled()) {
            gpsUI.render(eventRender2D);
        }
        if (displayMode.get("TargetHud") != null && displayMode.get("TargetHud").isEnabled()) {
            targetHudUI.render(eventRender2D);
        }
        if (displayMode.get("KeyStrokes") != null && displayMode.get("KeyStrokes").isEnabled()) {
            keyStrokesUI.render(eventRender2D);
        }
        if (displayMode.get("Scoreboard") != null && displayMode.get("Scoreboard").isEnabled()) {
            scoreboardUI.render(eventRender2D);
        }
    }

    public GPSUI getGpsUI() {
        return gpsUI;
    }

    /**
     * Uses the same null-guarded test as onRender2D, so it gives false rather than throwing when
     * the option is absent.
     */
    public boolean isScoreboardEnabled() {
        return displayMode.get("Scoreboard") != null && displayMode.get("Scoreboard").isEnabled();
    }

    /**
     * Reports the "Shulker" option, which this class never draws itself.
     */
    public boolean isShulkerUIEnabled() {
        return displayMode.get("Shulker") != null && displayMode.get("Shulker").isEnabled();
    }
}
