/*
 * Base class for toggleable features; name, description, category and key come from the class's
 * ModuleInfo annotation or from the explicit constructor. Enabling subscribes the module to the
 * client event bus, and disabling unsubscribes it. toggle and setEnabled then fire
 * EventModuleToggle, play a sound when a player exists (except for ClickUI), and mark the config
 * dirty. Key changes are forwarded to the ModuleManager so its key index stays in step.
 */
package ua.zalnovex.client.modules;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import net.minecraft.class_2960;
import net.minecraft.class_3414;

import ua.zalnovex.Client;
import ua.zalnovex.api.events.impl.game.EventModuleToggle;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.settings.Setting;
import ua.zalnovex.api.settings.api.Parent;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;
import ua.zalnovex.client.modules.impl.other.ClickUI;

@Getter
public class Module extends Parent implements QuickImports {
    private final ModuleInfo moduleInfo = getClass().getAnnotation(ModuleInfo.class);
    private final String name;
    private final String description;
    private final ModuleCategory category;
    private int key;
    private boolean enabled;
    private final List<Setting> settings = new ArrayList<>();

    private static final class_3414 MODULE_ENABLE_SOUND = class_3414.method_47908(class_2960.method_60655("adaptivevisuals", "module_enable"));
    private static final class_3414 MODULE_DISABLE_SOUND = class_3414.method_47908(class_2960.method_60655("adaptivevisuals", "module_disable"));

    /**
     * The concrete class needs a ModuleInfo annotation; without it getModuleInfo() is null and
     * construction throws NullPointerException.
     */
    public Module() {
        this.name = getModuleInfo().name();
        this.description = getModuleInfo().description();
        this.category = getModuleInfo().category();
        this.key = getModuleInfo().key();
    }

    public Module(String name, String description, ModuleCategory category) {
        this.name = name;
        this.description = description;
        this.category = category;
        // -1 means unbound, and ModuleManager skips -1 when indexing keys.
        this.key = -1;
    }

    public void setKey(int newKey) {
        int oldKey = this.key;
        this.key = newKey;
        Client.getInstance().getModuleManager().updateModuleKey(this, oldKey, newKey);
    }

    public void onEnable() {
        Client.getInstance().getBus().subscribe(this);
    }
    public void onDisable() {
        Client.getInstance().getBus().unsubscribe(this);
    }

    /**
     * The flag flips before the hook runs, so onEnable and onDisable see the new state here.
     * setEnabled differs: it runs the hook first, while the old state is still set.
     */
    public void toggle() {
        enabled = !enabled;
        if (enabled) onEnable();
        else onDisable();
        new EventModuleToggle(this, enabled).call();

        if (mc.field_1724 != null && !(this instanceof ClickUI)) {
            class_3414 sound = enabled ? MODULE_ENABLE_SOUND : MODULE_DISABLE_SOUND;
            mc.field_1724.method_5783(sound, 1.0f, 1.0f);
        }

        Client.getInstance().getConfigManager().markDirty();
    }

    public void setEnabled(boolean enabled) {
        // Asking for the current state does nothing: no hook, event, sound or dirty mark.
        if (this.enabled == enabled) return;
        if (enabled) onEnable();
        else onDisable();
        this.enabled = enabled;
        new EventModuleToggle(this, enabled).call();

        if (mc.field_1724 != null && !(this instanceof ClickUI)) {
            class_3414 sound = enabled ? MODULE_ENABLE_SOUND : MODULE_DISABLE_SOUND;
            mc.field_1724.method_5783(sound, 1.0f, 1.0f);
        }

        Client.getInstance().getConfigManager().markDirty();
    }

    /**
     * Only the flag changes; bus subscription, the event, the sound and the config dirty mark are
     * all skipped. As a result, the flag can disagree with whether the module is subscribed to the
     * bus.
     */
    public void setEnabledSilent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isHidden() { return false; }
}
