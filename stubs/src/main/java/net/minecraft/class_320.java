// Stand-in for Minecraft 1.21.4's Session (intermediary class_320): the signed-in account's username.
package net.minecraft;

public class class_320 {
    private final String username;

    public class_320(String username) { // host
        this.username = username;
    }

    public String method_1676() {
        return username;
    }
}
