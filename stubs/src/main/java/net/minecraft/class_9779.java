// Stand-in for Minecraft 1.21.4's RenderTickCounter (intermediary class_9779): gives the partial tick of a frame (the host passes a lambda).
package net.minecraft;

@FunctionalInterface
public interface class_9779 {
    float method_60637(boolean ignoreFreeze);
}
