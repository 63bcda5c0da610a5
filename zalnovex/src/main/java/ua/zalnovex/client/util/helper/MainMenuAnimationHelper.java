package ua.zalnovex.client.util.helper;

/**
 * A single process-wide value, 0 until set; there is no synchronisation.
 */
public class MainMenuAnimationHelper {
    private static long animationStartTime = 0;

    public static void setAnimationStartTime(long time) {
        animationStartTime = time;
    }

    public static long getAnimationStartTime() {
        return animationStartTime;
    }
}
