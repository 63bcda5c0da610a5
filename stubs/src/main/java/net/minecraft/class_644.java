// Stand-in for Minecraft 1.21.4's MultiplayerServerListPinger (intermediary class_644): pings listed servers; only its type is used here (nothing is pinged).
package net.minecraft;

public class class_644 {
}
