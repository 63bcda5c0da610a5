// Stand-in for Minecraft 1.21.4's PersistentProjectileEntity (intermediary class_1665): an arrow-like projectile.
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    protected class_1665(class_1937 world, class_1309 owner) {
        super(world, owner);
        width = height = 0.5f;
        eyeHeight = 0.13f;
    }
}
