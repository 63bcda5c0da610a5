// Stand-in for Minecraft 1.21.4's ScoreboardObjective (intermediary class_266): an objective with its display name.
package net.minecraft;

public class class_266 {
    private final class_2561 displayName;

    public class_266(class_2561 displayName) { // host
        this.displayName = displayName;
    }

    public class_2561 method_1114() {
        return displayName;
    }
}
