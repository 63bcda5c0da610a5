// Stand-in for Minecraft 1.21.4's ClientPlayerInteractionManager (intermediary class_636): the local player's attacks and clicks; only its type is used here.
package net.minecraft;

public class class_636 {
}
