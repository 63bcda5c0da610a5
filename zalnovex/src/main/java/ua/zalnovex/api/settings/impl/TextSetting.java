/*
 * A string setting saved as a JSON string and restored from any JSON primitive.
 */
package ua.zalnovex.api.settings.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import lombok.Getter;
import lombok.Setter;

import ua.zalnovex.api.settings.Setting;
import ua.zalnovex.client.modules.Module;

/**
 * Free text, empty at first; the GUI field accepts at most getMaxLength() characters.
 */
@Getter
public class TextSetting extends Setting {
    @Setter private String text = "";
    private final int maxLength = 32;

    public TextSetting(String name, Module owner) {
        super(name, owner);
    }

    @Override
    public JsonElement save() {
        return new JsonPrimitive(text);
    }

    @Override
    public void load(JsonElement element) {
        // Any primitive is read as text, so a saved number 5 loads back as "5"; arrays, objects
        // and JSON null keep the current text.
        if (element.isJsonPrimitive()) text = element.getAsString();
    }
}
