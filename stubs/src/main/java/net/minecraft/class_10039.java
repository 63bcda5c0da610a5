// Stand-in for Minecraft 1.21.4's ItemEntityRenderState (intermediary class_10039): render state of a dropped item.
package net.minecraft;

public class class_10039 extends class_10017 {
    public float field_53435;
    public final class_10444 field_55310 = new class_10444();
    public int field_55311;
    public int field_55312;
}
