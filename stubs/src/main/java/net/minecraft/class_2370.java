// Stand-in for Minecraft 1.21.4's SimpleRegistry (intermediary class_2370): a registry kept in a map.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> entries = new LinkedHashMap<>();

    class_2370(class_5321<? extends class_2378<T>> key) { this.key = key; }

    class_6880.class_6883<T> add(class_5321<T> entryKey, T value) {
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(entryKey, value);
        // A second entry under the same identifier replaces the first; SimpleRegistry.add throws
        // on a duplicate key.
        entries.put(entryKey.value, entry);
        return entry;
    }

    @Override public T method_63535(class_2960 id) {
        class_6880.class_6883<T> entry = entries.get(id);
        return entry == null ? null : entry.comp_349();
    }
    @Override public class_6880.class_6883<T> method_46747(class_5321<T> entryKey) {
        class_6880.class_6883<T> entry = entries.get(entryKey.value);
        if (entry == null) throw new IllegalStateException("Missing key in " + key + ": " + entryKey);
        return entry;
    }
}
