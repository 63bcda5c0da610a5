// Stand-in for Minecraft 1.21.4's TextContent (intermediary class_7417): the own content of a text node, before its siblings.
package net.minecraft;

@FunctionalInterface
public interface class_7417 {
    String text(); // host: the plain string this content shows
}
