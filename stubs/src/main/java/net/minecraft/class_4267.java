package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// MultiplayerServerListWidget
public class class_4267 {
}
