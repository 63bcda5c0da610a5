/*
 * Holds a draggable scoreboard's on-screen position and drag state in static fields. Callers
 * report the drawn size and screen size, then call startDragging on press, updatePosition on move
 * and stopDragging on release. Hit testing and clamping rely on those reported sizes.
 */
package ua.zalnovex.client.util.helper;

public class ScoreboardDragHelper {
    
    /**
     * -1 marks an unset position; hit testing and drag start treat any negative value as 0.
     */
    private static float scoreboardX = -1;
    private static float scoreboardY = -1;

    private static boolean dragging = false;
    private static float dragOffsetX = 0;
    private static float dragOffsetY = 0;

    /**
     * Size as last reported through setLastSize; zero until reported, which makes isMouseOver
     * always false.
     */
    private static float lastWidth = 0;
    private static float lastHeight = 0;

    /**
     * Zero means unknown, and then updatePosition clamps only against the left and top edges.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;

    public static float getScoreboardX() {
        return scoreboardX;
    }

    public static void setScoreboardX(float x) {
        scoreboardX = x;
    }
    
    public static float getScoreboardY() {
        return scoreboardY;
    }

    public static void setScoreboardY(float y) {
        scoreboardY = y;
    }
    
    public static void setLastSize(float width, float height) {
        lastWidth = width;
        lastHeight = height;
    }

    public static void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public static float getLastWidth() {
        return lastWidth;
    }

    public static float getLastHeight() {
        return lastHeight;
    }

    public static boolean isMouseOver(double mouseX, double mouseY) {
        // Until a positive size is reported nothing counts as hovered, so a drag cannot begin.
        if (lastWidth <= 0 || lastHeight <= 0) {
            return false;
        }

        float actualX = scoreboardX < 0 ? 0 : scoreboardX;
        float actualY = scoreboardY < 0 ? 0 : scoreboardY;
        
        return mouseX >= actualX && mouseX <= actualX + lastWidth &&
               mouseY >= actualY && mouseY <= actualY + lastHeight;
    }

    public static void startDragging(double mouseX, double mouseY) {
        if (isMouseOver(mouseX, mouseY)) {
            dragging = true;
            float actualX = scoreboardX < 0 ? 0 : scoreboardX;
            float actualY = scoreboardY < 0 ? 0 : scoreboardY;
            // Stores where inside the box the cursor grabbed it so the box does not jump on move:
            // grabbing at (50, 30) with the box at (40, 20) keeps an offset of (10, 10).
            dragOffsetX = (float) mouseX - actualX;
            dragOffsetY = (float) mouseY - actualY;
        }
    }

    public static void stopDragging() {
        dragging = false;
    }

    public static void updatePosition(double mouseX, double mouseY) {
        if (dragging) {
            float newX = (float) mouseX - dragOffsetX;
            float newY = (float) mouseY - dragOffsetY;
            
            // Left and top clamps run first, then right and bottom: with screen width 800, width
            // 100, cursor 880 and offset 10, newX goes 870 then 700.
            if (newX < 0) newX = 0;
            if (newY < 0) newY = 0;
            if (screenWidth > 0 && newX + lastWidth > screenWidth) {
                newX = screenWidth - lastWidth;
            }
            if (screenHeight > 0 && newY + lastHeight > screenHeight) {
                newY = screenHeight - lastHeight;
            }
            
            scoreboardX = newX;
            scoreboardY = newY;
        }
    }

    public static boolean isDragging() {
        return dragging;
    }

    /**
     * Screen size and drag offsets are left as they are; offsets are recomputed on the next
     * startDragging.
     */
    public static void reset() {
        scoreboardX = -1;
        scoreboardY = -1;
        dragging = false;
        lastWidth = 0;
        lastHeight = 0;
    }
}
