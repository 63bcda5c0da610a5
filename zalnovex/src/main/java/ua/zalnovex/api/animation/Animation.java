package ua.zalnovex.api.animation;

import lombok.RequiredArgsConstructor;

/**
 * Moves from the value it had when the target was set to that target over duration milliseconds of
 * wall-clock time. A fresh instance is 0.
 */
@RequiredArgsConstructor
public class Animation {
    private final Easing easing;
    private final int duration;
    private float from;
    private float target;
    private long startTime;

    /**
     * Only a new target starts a new run, from the current value; the same target again leaves the
     * run in progress.
     */
    public void run(float target) {
        if (target == this.target) return;
        from = getValue();
        this.target = target;
        startTime = System.currentTimeMillis();
    }

    /**
     * Snaps to the value with no animation; it also becomes the target.
     */
    public void setValue(float value) {
        from = value;
        target = value;
    }

    public float getValue() {
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed >= duration) return target;
        return from + (target - from) * (float) easing.apply(elapsed / (double) duration);
    }

    public Number getNumberValue() {
        return getValue();
    }
}
