// Stand-in for Minecraft 1.21.4's ContainerComponent (intermediary class_9288): the stacks stored in an item, e.g.
// a shulker box.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class class_9288 {
    private final List<class_1799> stacks;

    private class_9288(List<class_1799> stacks) { this.stacks = stacks; }

    public static class_9288 method_57493(List<class_1799> stacks) {
        List<class_1799> copies = new ArrayList<>();
        for (class_1799 stack : stacks) copies.add(stack.method_7972());
        return new class_9288(copies);
    }

    // Copies of every slot's stack in slot order, empty ones included (ContainerComponent.stream).
    public Stream<class_1799> method_57489() { return stacks.stream().map(class_1799::method_7972); }
}
