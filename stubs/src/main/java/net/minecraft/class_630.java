// Stand-in for Minecraft 1.21.4's ModelPart (intermediary class_630): one part of a model with its x/y/z scale.
package net.minecraft;

public class class_630 {
    public float field_37938 = 1.0f;
    public float field_37939 = 1.0f;
    public float field_37940 = 1.0f;
}
