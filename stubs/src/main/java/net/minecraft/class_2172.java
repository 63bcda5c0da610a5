// Stand-in for Minecraft 1.21.4's CommandSource (intermediary class_2172): whoever runs a command.
package net.minecraft;

public interface class_2172 {
}
