// Stand-in for Minecraft 1.21.4's RegistryEntryLookup (intermediary class_7871): finds a registry entry by key.
package net.minecraft;

public interface class_7871<T> {
    class_6880.class_6883<T> method_46747(class_5321<T> key);
}
