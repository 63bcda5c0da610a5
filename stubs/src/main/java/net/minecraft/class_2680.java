// Stand-in for Minecraft 1.21.4's BlockState (intermediary class_2680): a placed block's state; here just its block.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) { this.block = block; }

    public boolean method_26215() { return block == class_2246.field_10124; }
    // Stand-in blocks are either full cubes or shapeless.
    public class_265 method_26218(class_1922 world, class_2338 pos) { return block.fullCube ? class_259.method_1077() : class_259.method_1073(); }

    @Override public String toString() { return block.toString(); }
}
