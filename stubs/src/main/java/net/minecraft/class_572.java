// Stand-in for Minecraft 1.21.4's BipedEntityModel (intermediary class_572): a two-legged model; here its head and hat.
package net.minecraft;

public class class_572 extends class_583 {
    public final class_630 field_3398 = new class_630();
    public final class_630 field_3394 = new class_630();
}
