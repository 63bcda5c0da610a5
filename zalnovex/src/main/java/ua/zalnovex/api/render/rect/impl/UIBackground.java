package ua.zalnovex.api.render.rect.impl;

import ua.zalnovex.Client;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.client.modules.impl.other.Interface;

/**
 * HUD panel background chosen by Interface's "Фон" setting: "Размытие" draws the blur fill in the
 * given colour, "Черный" a black fill at the colour's alpha. The module is read at render time.
 */
public class UIBackground {
    private final Blur blur = new Blur();

    public void setup() {
        blur.setup();
    }

    public void render(ShapeProperties properties) {
        if (isBlack()) Rectangle.draw(properties, properties.getColor() & 0xFF000000);
        else blur.render(properties);
    }

    private boolean isBlack() {
        Interface module = Client.getInstance().getModuleManager().get(Interface.class);
        return module != null && "Черный".equals(module.getBackgroundMode().getCurrentMode());
    }
}
