/*
 * Shows an on-screen notice when another module is toggled while this one is enabled, and draws
 * the notices on each 2D render event. A toggle is skipped if it comes from this module, from
 * ClickUI or from a hidden module, or if it repeats the last recorded toggle too soon. Otherwise
 * it is passed to NotificationsUI, which also does the drawing.
 */
package ua.zalnovex.client.modules.impl.other;

import meteordevelopment.orbit.EventHandler;

import ua.zalnovex.api.events.impl.game.EventModuleToggle;
import ua.zalnovex.api.events.impl.render.EventRender2D;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;
import ua.zalnovex.client.modules.impl.other.interfaces.NotificationsUI;

@ModuleInfo(name = "Notifications", category = ModuleCategory.OTHER, description = "Показывает уведомления при включении/выключении модулей")
public class Notifications extends Module implements QuickImports {

    private final NotificationsUI notificationsUI = new NotificationsUI();
    
    // Защита от дублирования уведомлений
    private String lastModuleName = "";
    private boolean lastModuleState = false;
    private long lastToggleTime = 0;
    private static final long TOGGLE_COOLDOWN = 100; // 100ms cooldown между уведомлениями

    @EventHandler
    public void onModuleToggle(EventModuleToggle event) {
        if (event.getModule() == this) return;
        if (!isEnabled()) return;

        // Не показываем уведомления для ClickUI
        Module module = event.getModule();
        // ClickUI enables and disables itself on every menu opening, so without this check it
        // would produce two notices each time.
        if (module instanceof ClickUI) return;

        // Не показываем уведомления для скрытых модулей
        if (module.isHidden()) return;

        // Защита от дублирования уведомлений
        long currentTime = System.currentTimeMillis();
        // Only a repeat with the same name and the same new state within 100 ms is dropped. For
        // example, enabling a module at 1000 ms and again at 1050 ms gives one notice, while a
        // second enable at 1100 ms gives a difference of 100, which is not below the cooldown, so
        // it is shown.
        if (module.getName().equals(lastModuleName) && 
            event.isEnabled() == lastModuleState && 
            currentTime - lastToggleTime < TOGGLE_COOLDOWN) {
            return; // Пропускаем дублирующее уведомление
        }
        
        lastModuleName = module.getName();
        lastModuleState = event.isEnabled();
        lastToggleTime = currentTime;

        notificationsUI.addNotification(module.getName(), event.isEnabled());
    }

    @EventHandler
    public void onRender2D(EventRender2D eventRender2D) {
        if (!isEnabled()) return;
        notificationsUI.render(eventRender2D);
    }
}
