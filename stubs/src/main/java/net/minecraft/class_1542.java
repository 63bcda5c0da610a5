// Stand-in for Minecraft 1.21.4's ItemEntity (intermediary class_1542): a dropped item stack lying or flying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    public final float field_7203 = (float) (Math.random() * Math.PI * 2);
    private final class_1799 stack;
    private int itemAge;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(world);
        this.stack = stack;
        width = height = 0.25f;
        eyeHeight = 0.2125f;
        method_5808(x, y, z, 0, 0);
    }

    public int method_6985() { return itemAge; }
    @Override protected String defaultName() { return stack.method_7964().getString(); }

    @Override public void method_5773() {
        super.method_5773();
        itemAge++;
    }
}
