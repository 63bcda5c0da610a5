package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ClientConnection
public class class_2535 {
    public java.net.SocketAddress method_10755() { return null; }
}
