/*
 * Orbit calls onModuleToggle on each module toggle, and it writes one info line such as "Name
 * enabled" to a JDK logger named after the client.
 */
package ua.zalnovex.api.logger;

import java.util.logging.Logger;

import meteordevelopment.orbit.EventHandler;

import ua.zalnovex.Client;
import ua.zalnovex.api.events.impl.game.EventModuleToggle;

/**
 * Logs every module toggle.
 */
public class GameLogger {
    private static final Logger LOGGER = Logger.getLogger(Client.CLIENT_NAME);

    @EventHandler
    public void onModuleToggle(EventModuleToggle event) {
        LOGGER.info(event.getModule().getName() + (event.isEnabled() ? " enabled" : " disabled"));
    }
}
