// Stand-in for Minecraft 1.21.4's PlayerEntityRenderState (intermediary class_10055): render state of a player.
package net.minecraft;

public class class_10055 extends class_10034 {
    public class_8685 field_53520;
    public int field_53528;
    public String field_53529;
}
