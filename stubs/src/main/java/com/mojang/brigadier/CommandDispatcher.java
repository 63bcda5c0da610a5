package com.mojang.brigadier;
import java.util.concurrent.CompletableFuture;
import com.mojang.brigadier.suggestion.Suggestions;
public class CommandDispatcher<S> {
    public ParseResults<S> parse(StringReader reader, S source) { return null; }
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse, int cursor) { return null; }
}
