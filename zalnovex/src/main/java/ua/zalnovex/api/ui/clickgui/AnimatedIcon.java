package ua.zalnovex.api.ui.clickgui;

import net.minecraft.class_2960;

/**
 * Cycles through its frames by wall-clock time, each shown for frameDuration ms.
 */
public class AnimatedIcon {
    private final class_2960[] frames;
    private final int frameDuration;

    public AnimatedIcon(class_2960[] frames, int frameDuration) {
        this.frames = frames;
        this.frameDuration = Math.max(1, frameDuration);
    }

    public class_2960 getCurrentFrame() {
        if (frames.length == 0) return null;
        return frames[(int) (System.currentTimeMillis() / frameDuration % frames.length)];
    }
}
