package ua.zalnovex.api.settings;

import com.google.gson.JsonElement;

import lombok.Getter;

import ua.zalnovex.client.modules.Module;

/**
 * A named value of a module. save and load give the value ConfigManager writes under the name; a
 * value load cannot read leaves the current one.
 */
@Getter
public abstract class Setting {
    private final String name;

    /**
     * Registers the setting with its owner, so ConfigManager saves and loads it.
     */
    public Setting(String name, Module owner) {
        this(name);
        owner.getSettings().add(this);
    }

    /**
     * A setting that belongs to another setting and is not registered with a module.
     */
    protected Setting(String name) {
        this.name = name;
    }

    public abstract JsonElement save();

    public abstract void load(JsonElement element);
}
