/*
 * Carries no data; handlers react to its class alone.
 */
package ua.zalnovex.api.events.impl.game;

import ua.zalnovex.api.events.Event;

public class EventJump extends Event {
}
