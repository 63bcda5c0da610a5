// Stand-in for Minecraft 1.21.4's EntityRendererFactory (intermediary class_5617): makes entity renderers.
package net.minecraft;

public interface class_5617 {
    // EntityRendererFactory.Context: what renderers are built from; the stand-in needs nothing in it.
    public static class class_5618 {
    }
}
