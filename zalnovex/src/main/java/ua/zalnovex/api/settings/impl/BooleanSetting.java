/*
 * A flag setting: module-owned instances register through Setting, while the package-private ones
 * serve as MultiModeSetting options; save writes a JSON boolean and load reads it back.
 */
package ua.zalnovex.api.settings.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import lombok.Getter;
import lombok.Setter;

import ua.zalnovex.api.settings.Setting;
import ua.zalnovex.client.modules.Module;

/**
 * Starts disabled.
 */
@Getter
@Setter
public class BooleanSetting extends Setting {
    private boolean enabled;

    public BooleanSetting(String name, Module owner) {
        super(name, owner);
    }

    /**
     * The description is not shown anywhere.
     */
    public BooleanSetting(String name, String description, Module owner) {
        this(name, owner);
    }

    /**
     * An option of a MultiModeSetting, saved as part of it.
     */
    BooleanSetting(String name) {
        super(name);
    }

    @Override
    public JsonElement save() {
        return new JsonPrimitive(enabled);
    }

    @Override
    public void load(JsonElement element) {
        // Only a JSON boolean changes the flag; a number, or a string such as "true", keeps the
        // current value.
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isBoolean()) enabled = element.getAsBoolean();
    }
}
