package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ChatInputSuggestor
public class class_4717 {
    // ChatInputSuggestor.SuggestionWindow
    public static class class_464 {
    }
}
