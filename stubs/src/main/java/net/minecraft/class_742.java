// Stand-in for Minecraft 1.21.4's AbstractClientPlayerEntity (intermediary class_742): a player as the client sees
// it; the host uses it for the other players in the world.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_742 extends class_1657 {
    public class_742(class_638 world, GameProfile profile) { super(world, profile); }
}
