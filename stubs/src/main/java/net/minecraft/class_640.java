// Stand-in for Minecraft 1.21.4's PlayerListEntry (intermediary class_640): one tab-list row; the host sets its fields.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_640 {
    private final GameProfile profile;
    public class_1934 gameMode = class_1934.field_9215; // host
    public int latency; // host
    public class_2561 displayName; // host: null shows the profile name
    public int listOrder; // host
    public boolean showHat = true; // host
    public class_8685 skinTextures = new class_8685(class_2960.method_60655("minecraft", "textures/entity/player/wide/steve.png"), null, null, null, class_8685.class_7920.field_41123, false); // host

    public class_640(GameProfile profile) {
        this.profile = profile;
    }

    // The team is looked up by name on the client world's scoreboard.
    public class_268 method_2955() {
        class_638 world = class_310.method_1551().field_1687;
        return world == null ? null : world.method_8428().method_1164(profile.getName());
    }

    public class_1934 method_2958() {
        return gameMode;
    }

    public int method_2959() {
        return latency;
    }

    public GameProfile method_2966() {
        return profile;
    }

    public class_2561 method_2971() {
        return displayName;
    }

    public class_8685 method_52810() {
        return skinTextures;
    }

    public int method_62154() {
        return listOrder;
    }

    public boolean method_65195() {
        return showHat;
    }
}
