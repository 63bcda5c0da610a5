/*
 * Turns module toggle events into on-screen notifications and draws them on every 2D render event.
 * Both handlers do nothing while this module is off. Toggles of this module, of ClickUI (which
 * turns itself off right after opening) and of hidden modules are ignored. A repeat with the same
 * module name and state within TOGGLE_COOLDOWN milliseconds is dropped, using the last-event
 * fields as shared state.
 */
package ua.zalnovex.client.modules.impl.environment;

import meteordevelopment.orbit.EventHandler;

import ua.zalnovex.api.events.impl.game.EventModuleToggle;
import ua.zalnovex.api.events.impl.render.EventRender2D;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;
import ua.zalnovex.client.modules.impl.environment.interfaces.NotificationsUI;

@ModuleInfo(name = "Notifications", category = ModuleCategory.ENVIRONMENT, description = "Показывает уведомления при включении/выключении модулей")
public class Notifications extends Module implements QuickImports {

    private final NotificationsUI notificationsUI = new NotificationsUI();
    
    private String lastModuleName = "";
    private boolean lastModuleState = false;
    private long lastToggleTime = 0;
    /**
     * Milliseconds, compared against differences of System.currentTimeMillis.
     */
    private static final long TOGGLE_COOLDOWN = 100;

    @EventHandler
    public void onModuleToggle(EventModuleToggle event) {
        if (event.getModule() == this) return;
        if (!isEnabled()) return;
        Module module = event.getModule();
        if (module instanceof ClickUI) return;
        if (module.isHidden()) return;
        long currentTime = System.currentTimeMillis();
        // Skip duplicate toggle events for the same module and state fired in quick succession
        if (module.getName().equals(lastModuleName) && 
            event.isEnabled() == lastModuleState && 
            currentTime - lastToggleTime < TOGGLE_COOLDOWN) {
            return;
        }
        
        // These fields change only when a notification is added. Example: identical events at 0,
        // 50 and 120 ms: the one at 50 is dropped because 50 < 100, and the one at 120 is shown
        // because 120 - 0 = 120.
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
