// Stand-in for Minecraft 1.21.4's SoundEvent (intermediary class_3414): a sound id with an optional fixed range.
package net.minecraft;

import java.util.Optional;

public record class_3414(class_2960 id, Optional<Float> fixedRange) {
    public static class_3414 method_47908(class_2960 id) { return new class_3414(id, Optional.empty()); }
}
