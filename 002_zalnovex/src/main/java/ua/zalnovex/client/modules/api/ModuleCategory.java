/*
 * Lists the fixed set of module categories; each constant pairs a display name and an icon string
 * with its own ModuleScreen instance. Lombok generates the getters and the constructor for the
 * three final fields, in declaration order.
 */
package ua.zalnovex.client.modules.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.minecraft.class_2960;

import ua.zalnovex.api.ui.clickgui.api.MenuScreen;
import ua.zalnovex.api.ui.clickgui.impl.module.ModuleScreen;

@Getter
@RequiredArgsConstructor
public enum ModuleCategory {
    COMBAT("Combat", "u", new ModuleScreen()),
    MOVEMENT("Movement", "q", new ModuleScreen()),
    PLAYER("Player", "e", new ModuleScreen()),
    VISUALS("Visuals", "r", new ModuleScreen()),
    ENVIRONMENT("Environment", "s", new ModuleScreen()),
    SERVER("Server", "t", new ModuleScreen());

    final String displayName;
    final String icon;
    final MenuScreen screen;

    /**
     * Builds a texture id from the lowercased display name, so COMBAT resolves to
     * "textures/ui/categories/combat.png" in the "adaptivevisuals" namespace.
     */
    public class_2960 getIconTexture() {
        return class_2960.method_60655("adaptivevisuals", "textures/ui/categories/" + getDisplayName().toLowerCase() + ".png");
    }
}
