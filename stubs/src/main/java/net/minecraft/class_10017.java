// Stand-in for Minecraft 1.21.4's EntityRenderState (intermediary class_10017): what a renderer draws of an entity.
package net.minecraft;

public class class_10017 {
    public float field_53328;
    public boolean field_53334;
}
