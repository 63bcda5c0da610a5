// Stand-in for Minecraft 1.21.4's Enchantment (intermediary class_1887): a value of the enchantment registry; the
// stand-in keeps no definition, stacks record levels per entry.
package net.minecraft;

public class class_1887 {
}
