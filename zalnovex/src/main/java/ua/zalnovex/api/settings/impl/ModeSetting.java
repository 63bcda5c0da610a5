package ua.zalnovex.api.settings.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.List;

import lombok.Getter;

import ua.zalnovex.api.settings.Setting;
import ua.zalnovex.client.modules.Module;

/**
 * One of a fixed list of labels; the first is the default.
 */
@Getter
public class ModeSetting extends Setting {
    private final List<String> modes;
    private String currentMode;

    public ModeSetting(String name, Module owner, String... modes) {
        super(name, owner);
        this.modes = List.of(modes);
        this.currentMode = modes[0];
    }

    public int getIndex() {
        return modes.indexOf(currentMode);
    }

    /**
     * A label not in the list keeps the current mode.
     */
    public void setCurrentMode(String mode) {
        if (modes.contains(mode)) currentMode = mode;
    }

    @Override
    public JsonElement save() {
        return new JsonPrimitive(currentMode);
    }

    @Override
    public void load(JsonElement element) {
        if (element.isJsonPrimitive()) setCurrentMode(element.getAsString());
    }
}
