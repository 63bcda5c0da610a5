// Stand-in for Minecraft 1.21.4's LivingEntityRenderer (intermediary class_922): draws living entities; a mixin target.
package net.minecraft;

public abstract class class_922<T extends class_1309, S extends class_10042> extends class_897<T, S> {
    protected class_922(class_5617.class_5618 context) { super(context); }
}
