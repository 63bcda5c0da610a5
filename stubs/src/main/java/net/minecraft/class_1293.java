// Stand-in for Minecraft 1.21.4's StatusEffectInstance (intermediary class_1293): an effect on an entity with its
// remaining duration in ticks (-1 = infinite) and amplifier.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;
    private final int amplifier;
    private final boolean showIcon;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) { this(type, duration, amplifier, false, true, true); }
    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.showIcon = showIcon;
    }

    // Counts one tick down; false once the effect has run out.
    boolean tick() {
        if (duration > 0) duration--;
        return duration != 0;
    }

    public int method_5578() { return amplifier; }
    public class_6880<class_1291> method_5579() { return type; }
    public int method_5584() { return duration; }
    public String method_5586() { return type.comp_349().method_5567(); }
    public boolean method_5592() { return showIcon; }
}
