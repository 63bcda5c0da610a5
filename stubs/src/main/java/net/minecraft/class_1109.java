// Stand-in for Minecraft 1.21.4's PositionedSoundInstance (intermediary class_1109): a sound to play, e.g. music.
package net.minecraft;

public class class_1109 {
    private final class_3414 sound;

    private class_1109(class_3414 sound) { this.sound = sound; }

    public static class_1109 method_4759(class_3414 sound) { return new class_1109(sound); }
    public class_2960 method_4775() { return sound.id(); }
}
