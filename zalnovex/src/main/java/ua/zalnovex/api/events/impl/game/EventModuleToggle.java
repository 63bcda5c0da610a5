/*
 * Reports a module and whether it was enabled or disabled; GameLogger logs each one.
 */
package ua.zalnovex.api.events.impl.game;

import lombok.AllArgsConstructor;
import lombok.Getter;

import ua.zalnovex.api.events.Event;
import ua.zalnovex.client.modules.Module;

@Getter
@AllArgsConstructor
public class EventModuleToggle extends Event {
    private final Module module;
    private final boolean enabled;
}
