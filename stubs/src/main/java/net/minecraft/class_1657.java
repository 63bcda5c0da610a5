// Stand-in for Minecraft 1.21.4's PlayerEntity (intermediary class_1657): a player with its GameProfile (name and
// UUID), inventory and item cooldowns.
package net.minecraft;

import com.mojang.authlib.GameProfile;

/**
 * Keeps the profile, inventory and cooldowns; equipment slots map onto inventory indices (main
 * hand to the selected slot, offhand to 40, the rest counted up from 36), and each tick advances
 * the cooldowns after the base tick.
 */
public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661();
    private final class_1796 cooldownManager = new class_1796();

    protected class_1657(class_1937 world, GameProfile profile) {
        super(world);
        this.profile = profile;
        uuid = profile.getId();
        eyeHeight = 1.62f;
    }

    public GameProfile method_7334() { return profile; }
    @Override protected String defaultName() { return profile.getName(); }
    public class_1661 method_31548() { return inventory; }
    public class_1796 method_7357() { return cooldownManager; }

    @Override public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.method_7391();
            case field_6171 -> inventory.method_5438(40);
            default -> inventory.method_5438(36 + slot.ordinal() - class_1304.field_6166.ordinal());
        };
    }
    @Override public void method_5673(class_1304 slot, class_1799 stack) {
        switch (slot) {
            case field_6173 -> inventory.method_5447(inventory.field_7545, stack);
            case field_6171 -> inventory.method_5447(40, stack);
            default -> inventory.method_5447(36 + slot.ordinal() - class_1304.field_6166.ordinal(), stack);
        }
    }

    @Override public void method_5773() {
        super.method_5773();
        cooldownManager.update();
    }
}
