// Stand-in for Minecraft 1.21.4's ItemRenderState (intermediary class_10444): the resolved model of an item to draw;
// the stand-in resolves no item models, so it stays empty and draws nothing.
package net.minecraft;

public class class_10444 {
    public void method_65604(class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) { }
    public boolean method_65606() { return true; }
    public boolean method_65607() { return false; }
    public class_804 method_65609() { return class_804.field_4284; }
}
