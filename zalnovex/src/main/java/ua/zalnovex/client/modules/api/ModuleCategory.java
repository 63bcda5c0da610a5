package ua.zalnovex.client.modules.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.minecraft.class_2960;

import ua.zalnovex.api.ui.clickgui.AnimatedIcon;
import ua.zalnovex.api.ui.clickgui.api.MenuScreen;
import ua.zalnovex.api.ui.clickgui.impl.module.ModuleScreen;

/**
 * Fixed set of module categories, each holding a display name, a one-letter icon string and its
 * own ModuleScreen, with Lombok generating getters and a constructor for the three final fields.
 * The two texture getters return the current frame of an animated icon when one has been set
 * through the matching setter. Otherwise they return a static PNG identifier built from the
 * "adaptivevisuals" namespace and the lower-cased display name. Because enum constants are single
 * shared instances, animation state set on a category is seen by every caller of that category.
 */
@Getter
@RequiredArgsConstructor
public enum ModuleCategory {
    COMBAT("Combat", "u", new ModuleScreen()),
    MOVEMENT("Movement", "q", new ModuleScreen()),
    PLAYER("Player", "e", new ModuleScreen()),
    VISUALS("Visuals", "r", new ModuleScreen()),
    OTHER("Other", "s", new ModuleScreen()),
    SERVER("Server", "t", new ModuleScreen());
    final String displayName;
    final String icon;
    final MenuScreen screen;
    // Анимированные иконки
    private AnimatedIcon animatedIcon;
    /**
     * Neither animated field is in the Lombok constructor, so both start null and stay null until
     * their setter runs; until then the getters fall back to the static texture.
     */
    private AnimatedIcon animatedSelectedIcon;
    
    /**
     * The static path comes from the display name, so OTHER resolves to
     * textures/ui/categories/other.png; toLowerCase uses the default locale.
     */
    public class_2960 getIconTexture() {
        // Если есть анимированная иконка, используем её
        if (animatedIcon != null) {
            return animatedIcon.getCurrentFrame();
        }
        // Иначе используем статичную текстуру
        return class_2960.method_60655("adaptivevisuals", "textures/ui/categories/" + displayName.toLowerCase() + ".png");
    }
    
    /**
     * Same fallback rule as getIconTexture, but it reads the selected animation and a _selected
     * suffix, e.g. visuals_selected.png.
     */
    public class_2960 getSelectedIconTexture() {
        // Если есть анимированная иконка, используем её
        if (animatedSelectedIcon != null) {
            return animatedSelectedIcon.getCurrentFrame();
        }
        // Иначе используем статичную текстуру
        return class_2960.method_60655("adaptivevisuals", "textures/ui/categories/" + displayName.toLowerCase() + "_selected.png");
    }
    
    /**
     * Устанавливает анимированную иконку для категории
     * @param frameCount количество кадров
     * @param frameDuration длительность кадра
     */
    public void setAnimatedIcon(int frameCount, int frameDuration) {
        // Frame i is loaded from <name>_i.png, so COMBAT with frameCount 3 gets combat_0.png to
        // combat_2.png. A frameCount of zero gives an empty array, a negative one throws
        // NegativeArraySizeException, and each call replaces the earlier animation.
        class_2960[] frames = new class_2960[frameCount];
        for (int i = 0; i < frameCount; i++) {
            frames[i] = class_2960.method_60655("adaptivevisuals", "textures/ui/categories/" + displayName.toLowerCase() + "_" + i + ".png");
        }
        this.animatedIcon = new AnimatedIcon(frames, frameDuration);
    }
    
    /**
     * Устанавливает анимированную иконку для выбранного состояния
     * @param frameCount количество кадров
     * @param frameDuration длительность кадра
     */
    public void setAnimatedSelectedIcon(int frameCount, int frameDuration) {
        class_2960[] frames = new class_2960[frameCount];
        for (int i = 0; i < frameCount; i++) {
            // Same numbering as setAnimatedIcon with a _selected_ infix, e.g.
            // player_selected_0.png.
            frames[i] = class_2960.method_60655("adaptivevisuals", "textures/ui/categories/" + displayName.toLowerCase() + "_selected_" + i + ".png");
        }
        this.animatedSelectedIcon = new AnimatedIcon(frames, frameDuration);
    }
}
