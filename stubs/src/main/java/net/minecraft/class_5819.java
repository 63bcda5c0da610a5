// Stand-in for Minecraft 1.21.4's Random (intermediary class_5819): a seedable random source.
package net.minecraft;

public interface class_5819 {
    void method_43052(long seed);
    float method_43057();

    static class_5819 method_43047() {
        java.util.Random random = new java.util.Random();
        return new class_5819() {
            @Override public void method_43052(long seed) { random.setSeed(seed); }
            @Override public float method_43057() { return random.nextFloat(); }
        };
    }
}
