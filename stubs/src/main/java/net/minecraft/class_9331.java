// Stand-in for Minecraft 1.21.4's ComponentType (intermediary class_9331): the key of a data component.
package net.minecraft;

public class class_9331<T> {
    private final String id;

    class_9331(String id) { this.id = id; }

    @Override public String toString() { return id; }
}
