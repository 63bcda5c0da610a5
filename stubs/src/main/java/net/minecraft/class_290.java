// Stand-in for Minecraft 1.21.4's VertexFormats (intermediary class_290): the vertex formats the mod draws with.
package net.minecraft;

public class class_290 {
    public static final class_293 field_1592 = new class_293("POSITION");
    public static final class_293 field_1576 = new class_293("POSITION_COLOR");
    public static final class_293 field_1575 = new class_293("POSITION_TEXTURE_COLOR");
}
