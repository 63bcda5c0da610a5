// Stand-in for Minecraft 1.21.4's ContainerComponent (intermediary class_9288): the stacks stored in an item, e.g.
// a shulker box.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_9288 {
    private final List<class_1799> stacks;

    private class_9288(List<class_1799> stacks) { this.stacks = stacks; }

    public static class_9288 method_57493(List<class_1799> stacks) {
        List<class_1799> copies = new ArrayList<>();
        for (class_1799 stack : stacks) copies.add(stack.method_7972());
        return new class_9288(copies);
    }

    public Iterable<class_1799> method_59714() { return () -> stacks.stream().filter(stack -> !stack.method_7960()).iterator(); }
}
