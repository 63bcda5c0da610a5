package ua.zalnovex.api.events.impl.game;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.minecraft.class_2561;

import ua.zalnovex.api.events.Event;

/**
 * A message about to be added to the chat HUD.
 */
@Getter
@AllArgsConstructor
public class EventChatReceive extends Event {
    private final class_2561 message;
}
