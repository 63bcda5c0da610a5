// Stand-in for Minecraft 1.21.4's Frustum (intermediary class_4604): the camera's view volume; a mixin target only.
package net.minecraft;

public class class_4604 {
}
