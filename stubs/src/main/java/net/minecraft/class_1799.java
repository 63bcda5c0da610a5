// Stand-in for Minecraft 1.21.4's ItemStack (intermediary class_1799): an item with count, damage, data components
// and enchantment levels.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1799 implements class_9322 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
    private final class_1792 item;
    private final int count;
    private int damage;
    private final Map<class_9331<?>, Object> components = new HashMap<>();
    private final Map<class_6880<class_1887>, Integer> enchantments = new HashMap<>();

    public class_1799(class_1935 item) { this(item, 1); }
    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public int method_7919() { return damage; }
    public void method_7974(int damage) { this.damage = Math.max(0, Math.min(damage, method_7936())); }
    public int method_7936() { return item.maxDamage; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public boolean method_7960() { return this == field_8037 || item == class_1802.field_8162 || count <= 0; }
    /**
     * Always the item's English name: a custom name or any other component set through
     * method_57379 is ignored, unlike ItemStack.getName, which shows a custom name first.
     */
    public class_2561 method_7964() { return class_2561.method_43470(method_7909().name); }
    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        copy.enchantments.putAll(enchantments);
        return copy;
    }
    public static boolean method_7984(class_1799 left, class_1799 right) { return left.method_7909() == right.method_7909(); }
    public boolean method_7986() { return method_7936() > 0 && damage > 0; }

    @SuppressWarnings("unchecked")
    @Override public <T> T method_57824(class_9331<? extends T> type) { return (T) components.get(type); }
    // Sets a component and returns the previous value.
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) { return (T) (value == null ? components.remove(type) : components.put(type, value)); }
    /**
     * Levels go to a map of their own, not to a data component, so method_57824 never returns
     * them; Minecraft keeps them in the stack's enchantments component.
     */
    public void method_7978(class_6880<class_1887> enchantment, int level) { enchantments.put(enchantment, level); }
    int enchantmentLevel(class_6880<class_1887> enchantment) { return enchantments.getOrDefault(enchantment, 0); }

    @Override public String toString() { return method_7947() + " " + method_7909(); }
}
