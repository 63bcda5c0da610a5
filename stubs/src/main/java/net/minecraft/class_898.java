// Stand-in for Minecraft 1.21.4's EntityRenderDispatcher (intermediary class_898): holds the camera entities are rendered for.
package net.minecraft;

public class class_898 {
    public class_4184 field_4686;

    // host: the client makes it with the game renderer's camera
    public class_898(class_4184 camera) { this.field_4686 = camera; }
}
