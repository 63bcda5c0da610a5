// Stand-in for Minecraft 1.21.4's MultiplayerServerListWidget (intermediary class_4267): the server list on screen; only its type is used here.
package net.minecraft;

public class class_4267 {
}
