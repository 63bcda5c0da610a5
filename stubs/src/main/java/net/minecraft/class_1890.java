// Stand-in for Minecraft 1.21.4's EnchantmentHelper (intermediary class_1890): reads enchantment levels of stacks.
package net.minecraft;

public class class_1890 {
    public static int method_8225(class_6880<class_1887> enchantment, class_1799 stack) { return stack.enchantmentLevel(enchantment); }
}
