// Stand-in for Minecraft 1.21.4's PlainTextContent (intermediary class_8828): content that is a plain string.
package net.minecraft;

public interface class_8828 extends class_7417 {
    String comp_737();

    @Override
    default String text() {
        return comp_737();
    }

    // PlainTextContent.Literal
    record class_2585(String comp_737) implements class_8828 {
    }
}
