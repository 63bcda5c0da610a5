// Stand-in for Minecraft 1.21.4's ClientConnection (intermediary class_2535): the connection's remote address; nothing is sent.
package net.minecraft;

import java.net.SocketAddress;

public class class_2535 {
    private final SocketAddress address;

    public class_2535(SocketAddress address) { // host
        this.address = address;
    }

    public SocketAddress method_10755() {
        return address;
    }
}
