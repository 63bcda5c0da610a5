// Stand-in for Minecraft 1.21.4's Enchantments (intermediary class_1893): keys of the enchantments the code looks up.
package net.minecraft;

public interface class_1893 {
    class_5321<class_1887> field_9108 = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("minecraft", "multishot"));
}
