package ua.zalnovex.api.events.impl.input;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.lwjgl.glfw.GLFW;

import ua.zalnovex.api.events.Event;

/**
 * A keyboard key event: the GLFW key code and action (press, release or repeat).
 */
@AllArgsConstructor
public class EventInput extends Event {
    @Getter private final int key;
    private final int action;

    /**
     * True only for a press of the given key, not for a release or a repeat.
     */
    public boolean isPressed(int key) {
        return this.key == key && action == GLFW.GLFW_PRESS;
    }
}
