// Stand-in for Minecraft 1.21.4's ClientPlayerEntity (intermediary class_746): the local player, with the client's
// network handler.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_742 {
    public class_634 field_3944;

    public class_746(class_638 world, GameProfile profile) {
        super(world, profile);
        field_3944 = class_310.method_1551().method_1562();
    }
}
