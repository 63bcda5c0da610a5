// Stand-in for Minecraft 1.21.4's ComponentHolder (intermediary class_9322): something holding data components.
package net.minecraft;

public interface class_9322 {
    // Null when the component is not set.
    <T> T method_57824(class_9331<? extends T> type);
}
