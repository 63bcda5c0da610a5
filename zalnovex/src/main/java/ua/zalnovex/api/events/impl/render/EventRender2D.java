/*
 * Hands handlers the draw context through getDrawContext for screen-space drawing.
 */
package ua.zalnovex.api.events.impl.render;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.minecraft.class_332;

import ua.zalnovex.api.events.Event;

@Getter
@AllArgsConstructor
public class EventRender2D extends Event {
    private final class_332 drawContext;
}
