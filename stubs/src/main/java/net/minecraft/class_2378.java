// Stand-in for Minecraft 1.21.4's Registry (intermediary class_2378): values registered under identifiers.
package net.minecraft;

public interface class_2378<T> extends class_7871<T> {
    // Null when nothing is registered under the id.
    T method_63535(class_2960 id);
}
