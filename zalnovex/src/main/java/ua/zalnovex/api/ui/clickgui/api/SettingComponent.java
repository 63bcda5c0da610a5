package ua.zalnovex.api.ui.clickgui.api;

import lombok.Getter;

import net.minecraft.class_332;

import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.settings.Setting;
import ua.zalnovex.api.ui.clickgui.ModuleComponent;

/**
 * One setting row under an opened module. render stores the row position, so the input hooks of
 * subclasses hit-test against the place the row was last drawn.
 */
@Getter
public abstract class SettingComponent implements QuickImports {
    private final Setting setting;
    private final ModuleComponent moduleComponent;
    protected float x, y, width, height;

    public SettingComponent(Setting setting, ModuleComponent moduleComponent) {
        this.setting = setting;
        this.moduleComponent = moduleComponent;
    }

    public void init() {
    }

    public void render(class_332 context, float x, float y, int mouseX, int mouseY, float delta) {
        this.x = x;
        this.y = y;
    }

    public void mouseClicked(double mouseX, double mouseY, int button) {
    }

    public void mouseReleased(double mouseX, double mouseY, int button) {
    }

    public void mouseDragged(double mouseX, double mouseY, int button) {
    }

    public void keyPressed(int keyCode, int scanCode, int modifiers) {
    }

    public void charTyped(char codePoint, int modifiers) {
    }

    /**
     * The setting's name: names are written in the language the client sets.
     */
    public String getTranslatedName() {
        return setting.getName();
    }
}
