/*
 * A colour setting that starts with the colour given to its constructor and round-trips it through
 * one JSON number.
 */
package ua.zalnovex.api.settings.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.awt.Color;

import lombok.Getter;
import lombok.Setter;

import ua.zalnovex.api.settings.Setting;
import ua.zalnovex.client.modules.Module;

/**
 * Saved as one ARGB int.
 */
@Getter
@Setter
public class ColorSetting extends Setting {
    private Color color;

    public ColorSetting(String name, Module owner, Color color) {
        super(name, owner);
        this.color = color;
    }

    @Override
    public JsonElement save() {
        return new JsonPrimitive(color.getRGB());
    }

    @Override
    public void load(JsonElement element) {
        // Passing true keeps the alpha byte, so a saved 0x80FF0000 loads back half-transparent; a
        // non-number is ignored.
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) color = new Color(element.getAsInt(), true);
    }
}
