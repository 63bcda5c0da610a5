// Stand-in for Minecraft 1.21.4's AbstractClientPlayerEntity (intermediary class_742): a player as the client sees
// it; the host uses it for the other players in the world.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_742 extends class_1657 {
    public class_742(class_638 world, GameProfile profile) { super(world, profile); }

    // A spectator when the tab list shows this player in spectator mode.
    @Override public boolean method_7325() {
        class_634 network = class_310.method_1551().method_1562();
        class_640 entry = network == null ? null : network.method_2871(uuid);
        return entry != null && entry.method_2958() == class_1934.field_9219;
    }
}
