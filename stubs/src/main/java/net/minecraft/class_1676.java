// Stand-in for Minecraft 1.21.4's ProjectileEntity (intermediary class_1676): a thrown or shot entity and its owner.
package net.minecraft;

public abstract class class_1676 extends class_1297 implements class_8046 {
    private class_1297 owner;

    // Starts at the owner's eyes, 0.1 lower, as thrown projectiles do.
    protected class_1676(class_1937 world, class_1309 owner) {
        super(world);
        width = height = 0.25f;
        eyeHeight = 0.2125f;
        this.owner = owner;
        class_243 eyes = owner.method_33571();
        method_5808(eyes.field_1352, eyes.field_1351 - 0.1, eyes.field_1350, owner.method_36454(), owner.method_36455());
    }

    @Override public class_1297 method_24921() { return owner; }
}
