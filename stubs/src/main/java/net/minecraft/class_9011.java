// Stand-in for Minecraft 1.21.4's ScoreboardEntry (intermediary class_9011): one score holder's value and optional display text.
package net.minecraft;

public record class_9011(String comp_2127, int comp_2128, class_2561 comp_2129) {
    // Holders whose name starts with '#' are not shown.
    public boolean method_55385() {
        return comp_2127.startsWith("#");
    }
}
