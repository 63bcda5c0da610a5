// Stand-in for Minecraft 1.21.4's LivingEntity (intermediary class_1309): health, hurt time, status effects,
// equipment and item use of a living thing.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    public int field_6235; // hurtTime
    private float health = 20.0f;
    private float maxHealth = 20.0f;
    private int itemUseTime;
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();

    protected class_1309(class_1937 world) { super(world); }

    public float method_6032() { return health; }
    public void method_6033(float health) { this.health = class_3532.method_15363(health, 0, maxHealth); }
    public float method_6063() { return maxHealth; }
    // host: sets the max health (the real game reads it from the max-health attribute).
    public void setMaxHealth(float maxHealth) {
        this.maxHealth = maxHealth;
        health = Math.min(health, maxHealth);
    }
    public boolean method_29504() { return health <= 0; }
    @Override public boolean method_5805() { return super.method_5805() && !method_29504(); }

    public Collection<class_1293> method_6026() { return effects.values(); }
    public boolean method_6059(class_6880<class_1291> effect) { return effects.containsKey(effect); }
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public abstract class_1799 method_6118(class_1304 slot);
    public abstract void method_5673(class_1304 slot, class_1799 stack);
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }

    // Ticks the held item has been in use, 0 when none is.
    public int method_6048() { return itemUseTime; }
    // host: sets how many ticks the held item has been in use (e.g. a bow being drawn).
    public void setItemUseTime(int ticks) { itemUseTime = ticks; }

    // The stand-in world has no ladders or vines.
    public boolean method_6101() { return false; }

    @Override public void method_5773() {
        super.method_5773();
        if (field_6235 > 0) field_6235--;
        effects.values().removeIf(effect -> !effect.tick());
    }
}
