// Stand-in for Minecraft 1.21.4's InGameOverlayRenderer (intermediary class_4603): only a mixin target here.
package net.minecraft;

public class class_4603 {
}
