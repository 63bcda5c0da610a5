// Stand-in for Minecraft 1.21.4's Text (intermediary class_2561): a content string with a style and sibling texts.
package net.minecraft;

import com.mojang.brigadier.Message;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Walks the text depth first, its own content and then each sibling, and fills every run's style
 * from its parent's; styles here carry only colour and italic, whereas Minecraft's also carry
 * bold, font, click events and more.
 */
public interface class_2561 extends class_5348, Message {
    class_7417 method_10851();

    List<class_2561> method_10855();

    class_2583 method_10866();

    @Override
    default String getString() {
        StringBuilder builder = new StringBuilder();
        forEachRun((style, string) -> builder.append(string));
        return builder.toString();
    }

    @Override
    default void forEachRun(BiConsumer<class_2583, String> visitor) {
        forEachRun(class_2583.field_24360, visitor);
    }

    private void forEachRun(class_2583 parent, BiConsumer<class_2583, String> visitor) {
        class_2583 style = method_10866().withParent(parent);
        visitor.accept(style, method_10851().text());
        for (class_2561 sibling : method_10855()) sibling.forEachRun(style, visitor);
    }

    default class_5250 method_27661() {
        return new class_5250(method_10851(), new ArrayList<>(method_10855()), method_10866());
    }

    default List<class_2561> method_36136(class_2583 style) {
        List<class_2561> parts = new ArrayList<>();
        forEachRun(style, (runStyle, string) -> {
            if (!string.isEmpty()) parts.add(method_43470(string).method_10862(runStyle));
        });
        return parts;
    }

    static class_5250 method_43470(String string) {
        return new class_5250(new class_8828.class_2585(string), new ArrayList<>(), class_2583.field_24360);
    }

    // No language files here: a translatable text shows its key, as Minecraft does for a missing translation.
    static class_5250 method_43471(String key) {
        return new class_5250(() -> key, new ArrayList<>(), class_2583.field_24360);
    }

    static class_5250 method_43473() {
        return method_43470("");
    }
}
