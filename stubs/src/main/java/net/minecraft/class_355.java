// Stand-in for Minecraft 1.21.4's PlayerListHud (intermediary class_355): the tab list's header and footer, set by the host.
package net.minecraft;

public class class_355 {
    public class_2561 field_2153; // header
    public class_2561 field_2154; // footer
}
