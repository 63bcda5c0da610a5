// Stand-in for Minecraft 1.21.4's RegistryEntry (intermediary class_6880): a handle to a registered value.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    // RegistryEntry.Reference: an entry known by its registry key.
    public static class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override public T comp_349() { return value; }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
