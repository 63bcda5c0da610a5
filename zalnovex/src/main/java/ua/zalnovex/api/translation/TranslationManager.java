package ua.zalnovex.api.translation;

import lombok.Getter;

/**
 * Keeps the language the client sets; setting names are already written in it.
 */
public class TranslationManager {
    @Getter private static final TranslationManager instance = new TranslationManager();
    private String language;

    public void setLanguage(String language) {
        this.language = language;
    }
}
