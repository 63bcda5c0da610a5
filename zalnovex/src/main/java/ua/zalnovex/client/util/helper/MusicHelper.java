/*
 * Supplies a music sound instance for the id adaptivevisuals:music. The registry is queried on
 * each call, and when that id is not registered, a new event with that id and an empty Optional is
 * built instead. Either way callers get a non-null event to wrap in a sound instance.
 */
package ua.zalnovex.client.util.helper;

import java.util.Optional;

import lombok.experimental.UtilityClass;

import net.minecraft.class_1109;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

import ua.zalnovex.api.interfaces.QuickImports;

@UtilityClass
public final class MusicHelper implements QuickImports {
    private static final class_2960 CUSTOM_MUSIC_ID = class_2960.method_60655("adaptivevisuals", "music");

    public static class_3414 getCustomMusicEvent() {
        class_3414 customMusicEvent = class_7923.field_41172.method_63535(CUSTOM_MUSIC_ID);
        if (customMusicEvent == null) customMusicEvent = new class_3414(CUSTOM_MUSIC_ID, Optional.empty());

        return customMusicEvent;
    }

    public static class_1109 createCustomMusic() {
        return class_1109.method_4759(getCustomMusicEvent());
    }
}
