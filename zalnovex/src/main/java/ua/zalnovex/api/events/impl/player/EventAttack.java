/*
 * Carries the entity being attacked, which handlers read through the Lombok getter getTarget.
 */
package ua.zalnovex.api.events.impl.player;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.minecraft.class_1297;

import ua.zalnovex.api.events.Event;

@Getter
@AllArgsConstructor
public class EventAttack extends Event {
    private final class_1297 target;
}
