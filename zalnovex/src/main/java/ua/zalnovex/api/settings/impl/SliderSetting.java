/*
 * A float setting whose bounds and step are fixed at construction and exposed by getters; only the
 * value is saved, as a JSON number, and only the value has a setter.
 */
package ua.zalnovex.api.settings.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import lombok.Getter;
import lombok.Setter;

import ua.zalnovex.api.settings.Setting;
import ua.zalnovex.client.modules.Module;

@Getter
public class SliderSetting extends Setting {
    @Setter private float value;
    private final float min;
    private final float max;
    private final float step;

    public SliderSetting(String name, Module owner, float value, float min, float max, float step) {
        super(name, owner);
        this.value = value;
        this.min = min;
        this.max = max;
        this.step = step;
    }

    @Override
    public JsonElement save() {
        return new JsonPrimitive(value);
    }

    @Override
    public void load(JsonElement element) {
        // A non-numeric element leaves the value as it was; a number is read with getAsFloat.
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) value = element.getAsFloat();
    }
}
