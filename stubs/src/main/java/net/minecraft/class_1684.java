// Stand-in for Minecraft 1.21.4's EnderPearlEntity (intermediary class_1684): a thrown ender pearl.
package net.minecraft;

public class class_1684 extends class_1676 {
    public class_1684(class_1937 world, class_1309 owner) { super(world, owner); }

    @Override protected String defaultName() { return "Thrown Ender Pearl"; }
}
