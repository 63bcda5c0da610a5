// Stand-in for Minecraft 1.21.4's Uniform (intermediary class_278): a named shader uniform that keeps the floats set on it.
package net.minecraft;

public class class_278 {
    private final String name;
    private float[] values = new float[0];

    class_278(String name) { this.name = name; }

    public void method_1251(float value) { values = new float[] {value}; }

    public void method_1249(float x, float y, float z) { values = new float[] {x, y, z}; }

    // host: the floats last set
    public float[] values() { return values.clone(); }

    @Override
    public String toString() { return name; }
}
