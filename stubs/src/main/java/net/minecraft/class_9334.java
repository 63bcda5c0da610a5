// Stand-in for Minecraft 1.21.4's DataComponentTypes (intermediary class_9334): the component types the code reads.
package net.minecraft;

public class class_9334 {
    public static final class_9331<class_9288> field_49622 = new class_9331<>("minecraft:container");
}
