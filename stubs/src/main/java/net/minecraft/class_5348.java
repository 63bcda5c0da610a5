// Stand-in for Minecraft 1.21.4's StringVisitable (intermediary class_5348): text that can be read as a string or as styled runs.
package net.minecraft;

import java.util.function.BiConsumer;

public interface class_5348 {
    String getString();

    void forEachRun(BiConsumer<class_2583, String> visitor); // host: each run's resolved style and string, in order
}
