// Stand-in for Minecraft 1.21.4's VertexFormat (intermediary class_293): names which vertex elements a buffer carries.
package net.minecraft;

public class class_293 {
    private final String name;

    class_293(String name) { this.name = name; }

    @Override
    public String toString() { return name; }

    // Stand-in for VertexFormat.DrawMode (intermediary class_293.class_5596): how vertices group into primitives (QUADS, DEBUG_LINES).
    public enum class_5596 {
        field_27382(4), field_29344(2);

        final int vertexCount;

        class_5596(int vertexCount) { this.vertexCount = vertexCount; }
    }
}
