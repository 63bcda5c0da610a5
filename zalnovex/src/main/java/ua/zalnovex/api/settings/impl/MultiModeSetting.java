package ua.zalnovex.api.settings.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import ua.zalnovex.api.settings.Setting;
import ua.zalnovex.client.modules.Module;

/**
 * A set of options, each on or off (all off at first), saved together as one object of name to
 * flag.
 */
public class MultiModeSetting extends Setting {
    @Getter private final List<BooleanSetting> boolSettings = new ArrayList<>();

    public MultiModeSetting(String name, Module owner, String... options) {
        super(name, owner);
        for (String option : options) boolSettings.add(new BooleanSetting(option));
    }

    /**
     * Null when no option has that name.
     */
    public BooleanSetting get(String name) {
        for (BooleanSetting setting : boolSettings) {
            if (setting.getName().equals(name)) return setting;
        }
        return null;
    }

    @Override
    public JsonElement save() {
        JsonObject json = new JsonObject();
        for (BooleanSetting setting : boolSettings) json.add(setting.getName(), setting.save());
        return json;
    }

    @Override
    public void load(JsonElement element) {
        if (!element.isJsonObject()) return;
        JsonObject json = element.getAsJsonObject();
        for (BooleanSetting setting : boolSettings) {
            if (json.has(setting.getName())) setting.load(json.get(setting.getName()));
        }
    }
}
