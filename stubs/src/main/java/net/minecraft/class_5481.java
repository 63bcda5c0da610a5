// Stand-in for Minecraft 1.21.4's OrderedText (intermediary class_5481): one line of styled text ready to be drawn, as (style, string) runs.
package net.minecraft;

import java.util.function.BiConsumer;

@FunctionalInterface
public interface class_5481 {
    void forEachRun(BiConsumer<class_2583, String> visitor); // host: each run's resolved style and string, in order
}
