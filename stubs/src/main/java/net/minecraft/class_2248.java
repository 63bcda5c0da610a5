// Stand-in for Minecraft 1.21.4's Block (intermediary class_2248): a block type with its default state.
package net.minecraft;

public class class_2248 {
    private final class_2960 id;
    final boolean fullCube;
    private final class_2680 defaultState = new class_2680(this);

    class_2248(String path, boolean fullCube) {
        this.id = class_2960.method_60655("minecraft", path);
        this.fullCube = fullCube;
    }

    public class_2680 method_9564() { return defaultState; }
    public static class_2248 method_9503(class_1792 item) { return item instanceof class_1747 blockItem ? blockItem.block : class_2246.field_10124; }

    @Override public String toString() { return "Block{" + id + "}"; }
}
