// Stand-in for Minecraft 1.21.4's ItemCooldownManager (intermediary class_1796): per-item cooldowns counted in
// the owning player's ticks.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, int[]> cooldowns = new HashMap<>();
    private int tick;

    // host: puts the stack's item on cooldown for the given ticks (ItemCooldownManager.set).
    public void setCooldown(class_1799 stack, int ticks) { cooldowns.put(stack.method_7909(), new int[]{tick, tick + ticks}); }

    void update() {
        tick++;
        cooldowns.values().removeIf(entry -> entry[1] <= tick);
    }

    public boolean method_7904(class_1799 stack) { return method_7905(stack, 0) > 0; }
    // Fraction of the cooldown still to run, 1 just after it started, 0 when none.
    public float method_7905(class_1799 stack, float tickDelta) {
        int[] entry = cooldowns.get(stack.method_7909());
        if (entry == null) return 0;
        float left = entry[1] - (tick + tickDelta);
        return class_3532.method_15363(left / (entry[1] - entry[0]), 0, 1);
    }
}
