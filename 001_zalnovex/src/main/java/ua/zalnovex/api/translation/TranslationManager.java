package ua.zalnovex.api.translation;

import lombok.Getter;

/**
 * Setting names are written in Russian, the language the client sets, and the project holds no
 * other language's entries, so a key is its own translation.
 */
public class TranslationManager {
    @Getter private static final TranslationManager instance = new TranslationManager();

    public void setLanguage(String language) {
    }

    public String translate(String key) {
        return key;
    }
}
