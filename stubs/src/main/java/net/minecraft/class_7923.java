// Stand-in for Minecraft 1.21.4's Registries (intermediary class_7923): the static registries; the stand-in
// registers no sound events.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_3414> field_41172 = new class_2370<>(class_5321.method_29180(class_2960.method_60655("minecraft", "sound_event")));
}
