package ua.zalnovex.api.theme;

import lombok.Getter;

import ua.zalnovex.api.util.color.FixColor;

/**
 * Lombok generates getName(), getClientColor() and the other getters. getName() does not clash
 * with the final Enum.name(), which still returns the constant name.
 */
@Getter
public enum Theme {
    /**
     * Declaration order matters. ThemePanel draws buttons in values() order and hit-tests them by
     * ordinal(), so reordering constants moves their buttons. The three background colors are the
     * same in every theme; only the primary color differs.
     */
    RED("Red",
            new FixColor(255, 80, 80),           // Client color (primary) - красный
            new FixColor(0, 0, 0, 160),          // GUI background
            new FixColor(0, 0, 0, 200),          // Sidebar background
            new FixColor(0, 0, 0, 120)           // Module background
    ),
    ORANGE("Orange",
            new FixColor(255, 160, 80),          // Client color (primary) - оранжевый
            new FixColor(0, 0, 0, 160),          // GUI background
            new FixColor(0, 0, 0, 200),          // Sidebar background
            new FixColor(0, 0, 0, 120)           // Module background
    ),
    YELLOW("Yellow",
            new FixColor(255, 220, 80),          // Client color (primary) - жёлтый
            new FixColor(0, 0, 0, 160),          // GUI background
            new FixColor(0, 0, 0, 200),          // Sidebar background
            new FixColor(0, 0, 0, 120)           // Module background
    ),
    LIME("Lime",
            new FixColor(160, 255, 80),          // Client color (primary) - лаймовый
            new FixColor(0, 0, 0, 160),          // GUI background
            new FixColor(0, 0, 0, 200),          // Sidebar background
            new FixColor(0, 0, 0, 120)           // Module background
    ),
    GREEN("Green",
            new FixColor(80, 255, 120),          // Client color (primary) - зелёный
            new FixColor(0, 0, 0, 160),          // GUI background
            new FixColor(0, 0, 0, 200),          // Sidebar background
            new FixColor(0, 0, 0, 120)           // Module background
    ),
    MINT("Mint",
            new FixColor(80, 255, 180),          // Client color (primary) - мятный
            new FixColor(0, 0, 0, 160),          // GUI background
            new FixColor(0, 0, 0, 200),          // Sidebar background
            new FixColor(0, 0, 0, 120)           // Module background
    ),
    CYAN("Cyan",
            new FixColor(80, 220, 255),          // Client color (primary) - голубой
            new FixColor(0, 0, 0, 160),          // GUI background
            new FixColor(0, 0, 0, 200),          // Sidebar background
            new FixColor(0, 0, 0, 120)           // Module background
    ),
    BLUE("Blue",
            new FixColor(80, 140, 255),          // Client color (primary) - синий
            new FixColor(0, 0, 0, 160),          // GUI background
            new FixColor(0, 0, 0, 200),          // Sidebar background
            new FixColor(0, 0, 0, 120)           // Module background
    ),
    PURPLE("Purple",
            new FixColor(160, 80, 255),          // Client color (primary) - фиолетовый
            new FixColor(0, 0, 0, 160),          // GUI background
            new FixColor(0, 0, 0, 200),          // Sidebar background
            new FixColor(0, 0, 0, 120)           // Module background
    ),
    MAGENTA("Magenta",
            new FixColor(220, 80, 255),          // Client color (primary) - пурпурный
            new FixColor(0, 0, 0, 160),          // GUI background
            new FixColor(0, 0, 0, 200),          // Sidebar background
            new FixColor(0, 0, 0, 120)           // Module background
    ),
    PINK("Pink",
            new FixColor(255, 80, 180),          // Client color (primary) - розовый
            new FixColor(0, 0, 0, 160),          // GUI background
            new FixColor(0, 0, 0, 200),          // Sidebar background
            new FixColor(0, 0, 0, 120)           // Module background
    ),
    ROSE("Rose",
            new FixColor(213, 180, 255),         // Client color (primary)
            new FixColor(0, 0, 0, 160),          // GUI background
            new FixColor(0, 0, 0, 200),          // Sidebar background
            new FixColor(0, 0, 0, 120)           // Module background
    );

    /**
     * Display label, kept separate from the enum constant name.
     */
    private final String name;
    private final FixColor clientColor;      // Primary client color
    private final FixColor guiBackground;    // GUI background
    private final FixColor sidebarBackground;// Sidebar background
    private final FixColor moduleBackground; // Module entry background

    Theme(String name, FixColor clientColor, FixColor guiBackground, FixColor sidebarBackground, FixColor moduleBackground) {
        this.name = name;
        this.clientColor = clientColor;
        this.guiBackground = guiBackground;
        this.sidebarBackground = sidebarBackground;
        this.moduleBackground = moduleBackground;
    }

}
