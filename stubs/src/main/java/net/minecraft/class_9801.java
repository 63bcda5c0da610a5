// Stand-in for Minecraft 1.21.4's BuiltBuffer (intermediary class_9801): the vertices a BufferBuilder ended with.
package net.minecraft;

public class class_9801 {
    final class_293.class_5596 mode;
    final float[] positions;
    final int[] colors;

    class_9801(class_293.class_5596 mode, float[] positions, int[] colors) {
        this.mode = mode;
        this.positions = positions;
        this.colors = colors;
    }
}
