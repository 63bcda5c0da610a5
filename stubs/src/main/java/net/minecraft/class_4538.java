// Stand-in for Minecraft 1.21.4's WorldView (intermediary class_4538): read access to a world's blocks, chunks and registries.
package net.minecraft;

public interface class_4538 extends class_1922 {
    boolean method_8393(int chunkX, int chunkZ);
    default boolean method_22347(class_2338 pos) { return method_8320(pos).method_26215(); }
    class_5455 method_30349();
}
