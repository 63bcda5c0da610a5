// Stand-in for Minecraft 1.21.4's Sprite (intermediary class_1058): an atlas region; the art is missing, so it is drawn as a blank box.
package net.minecraft;

public class class_1058 {
}
