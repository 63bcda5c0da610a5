// Stand-in for Minecraft 1.21.4's ItemEntityRenderer (intermediary class_916): draws dropped items.
package net.minecraft;

public class class_916 extends class_897<class_1542, class_10039> {
    private final class_5819 field_4725 = class_5819.method_43047();

    public class_916(class_5617.class_5618 context) { super(context); }
}
