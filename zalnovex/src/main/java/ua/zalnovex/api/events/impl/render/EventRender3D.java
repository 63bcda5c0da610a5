package ua.zalnovex.api.events.impl.render;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.minecraft.class_4587;

import ua.zalnovex.api.events.Event;

/**
 * The matrix stack is in world space: camera rotation applied and the camera position subtracted.
 */
@Getter
@AllArgsConstructor
public class EventRender3D extends Event {
    private final class_4587 matrixStack;
}
