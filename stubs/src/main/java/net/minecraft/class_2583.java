// Stand-in for Minecraft 1.21.4's Style (intermediary class_2583): the colour and italic flag of a text part; null inherits the parent's.
package net.minecraft;

public record class_2583(Integer color, Boolean italic) { // host: color() is 0xRRGGBB or null, italic() true/false/null
    public static final class_2583 field_24360 = new class_2583(null, null); // EMPTY

    class_2583 withFormatting(class_124 formatting) {
        return formatting.color != null ? new class_2583(formatting.color, italic) : new class_2583(color, true);
    }

    class_2583 withParent(class_2583 parent) {
        return new class_2583(color != null ? color : parent.color, italic != null ? italic : parent.italic);
    }
}
