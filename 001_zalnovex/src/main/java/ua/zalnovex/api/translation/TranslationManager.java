package ua.zalnovex.api.translation;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

/**
 * Translates keys with the entries of /assets/adaptivevisuals/lang/<language>.json on the
 * classpath. A key with no entry, or a language with no file, stays as it is.
 */
public class TranslationManager {
    @Getter private static final TranslationManager instance = new TranslationManager();
    private final Map<String, String> entries = new HashMap<>();

    public void setLanguage(String language) {
        entries.clear();
        try (InputStream in = TranslationManager.class.getResourceAsStream("/assets/adaptivevisuals/lang/" + language + ".json")) {
            if (in == null) return;
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                entries.put(entry.getKey(), entry.getValue().getAsString());
            }
        } catch (Exception e) {
            entries.clear();
        }
    }

    public String translate(String key) {
        return entries.getOrDefault(key, key);
    }
}
