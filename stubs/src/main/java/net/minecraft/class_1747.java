// Stand-in for Minecraft 1.21.4's BlockItem (intermediary class_1747): an item that places a block.
package net.minecraft;

public class class_1747 extends class_1792 {
    final class_2248 block;

    class_1747(class_2248 block, String path, String name) {
        super(path, name, 0);
        this.block = block;
    }
}
