// Stand-in for Minecraft 1.21.4's MinecraftClient (intermediary class_310): the one client; the host sets its world, player, screen and the rest.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_310 {
    private static class_310 instance;

    public class_638 field_1687; // world
    public class_315 field_1690 = new class_315(); // options
    public class_746 field_1724; // player
    public class_312 field_1729 = new class_312(); // mouse
    public class_437 field_1755; // currentScreen
    public class_239 field_1765; // crosshairTarget
    public class_327 field_1772 = new class_327(); // textRenderer
    public class_757 field_1773 = new class_757(); // gameRenderer
    public class_329 field_1705 = new class_329(); // inGameHud
    public class_1297 field_1692; // targetedEntity
    public class_634 networkHandler; // host: returned by getNetworkHandler; the player's field_3944 is the same one
    public class_642 currentServerEntry; // host: the server joined, null in singleplayer
    public boolean inSingleplayer; // host
    public int currentFps; // host: frames drawn in the last second
    public class_320 session = new class_320("Player"); // host
    public class_9779 renderTickCounter = ignoreFreeze -> 1.0f; // host: the frame's partial tick
    public final List<String> playedSounds = new ArrayList<>(); // host: ids of the sounds played, in order
    private class_1041 window;
    private class_1060 textureManager;
    private class_898 entityRenderDispatcher;
    private class_4074 statusEffectSpriteManager;
    private class_4599 bufferBuilders;

    private class_310() {
    }

    public static synchronized class_310 method_1551() {
        if (instance == null) instance = new class_310();
        return instance;
    }

    // Sets the screen and lays it out at the scaled window size.
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, method_22683().method_4486(), method_22683().method_4502());
    }

    public class_1041 method_22683() {
        if (window == null) window = new class_1041(1280, 720);
        return window;
    }

    public class_1060 method_1531() {
        if (textureManager == null) textureManager = new class_1060();
        return textureManager;
    }

    public class_898 method_1561() {
        if (entityRenderDispatcher == null) entityRenderDispatcher = new class_898(field_1773.method_19418());
        return entityRenderDispatcher;
    }

    public class_4074 method_18505() {
        if (statusEffectSpriteManager == null) statusEffectSpriteManager = new class_4074();
        return statusEffectSpriteManager;
    }

    public class_4599 method_22940() {
        if (bufferBuilders == null) bufferBuilders = new class_4599();
        return bufferBuilders;
    }

    public boolean method_1542() {
        return inSingleplayer;
    }

    public class_320 method_1548() {
        return session;
    }

    public class_642 method_1558() {
        return currentServerEntry;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_9779 method_61966() {
        return renderTickCounter;
    }

    public int method_47599() {
        return currentFps;
    }
}
