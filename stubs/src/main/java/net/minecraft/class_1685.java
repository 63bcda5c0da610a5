// Stand-in for Minecraft 1.21.4's TridentEntity (intermediary class_1685): a thrown trident.
package net.minecraft;

public class class_1685 extends class_1665 {
    public class_1685(class_1937 world, class_1309 owner) { super(world, owner); }

    @Override protected String defaultName() { return "Trident"; }
}
