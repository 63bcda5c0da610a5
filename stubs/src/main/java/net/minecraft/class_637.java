// Stand-in for Minecraft 1.21.4's ClientCommandSource (intermediary class_637): the source of commands typed on this client.
package net.minecraft;

public class class_637 implements class_2172 {
    private final class_634 networkHandler;
    private final class_310 client;

    public class_637(class_634 networkHandler, class_310 client) {
        this.networkHandler = networkHandler;
        this.client = client;
    }
}
