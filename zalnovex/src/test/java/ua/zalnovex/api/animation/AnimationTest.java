package ua.zalnovex.api.animation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AnimationTest {
    @Test
    void reachesTheTargetAtTheEndAndDoesNotRestartOnTheSameTarget() throws InterruptedException {
        Animation animation = new Animation(Easing.EASE_OUT_CUBIC, 400);
        animation.run(1f);
        Thread.sleep(150);
        float midway = animation.getValue();
        assertTrue(midway > 0f && midway < 1f, "midway " + midway);

        // The same target again, as a caller does every frame; the run keeps its start time.
        animation.run(1f);
        Thread.sleep(300);
        assertEquals(1f, animation.getValue());
    }
}
