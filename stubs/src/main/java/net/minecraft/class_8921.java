// Stand-in for Minecraft 1.21.4's TickManager (intermediary class_8921): the world's tick rate.
package net.minecraft;

public class class_8921 {
    private float tickRate = 20.0f;

    // host: sets the ticks per second (TickManager.setTickRate).
    public void setTickRate(float tickRate) { this.tickRate = tickRate; }

    public float method_54749() { return 1000.0f / tickRate; }
}
