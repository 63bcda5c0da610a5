package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// MultiplayerServerListPinger
public class class_644 {
}
