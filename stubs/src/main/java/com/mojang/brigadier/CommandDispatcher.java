// Stand-in for Mojang brigadier's CommandDispatcher: a tree of literal and argument nodes that parses, runs and suggests commands.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.StringRange;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>(null) {
        @Override
        public String getName() {
            return "";
        }

        @Override
        public Object parse(StringReader reader) {
            return null;
        }
    };

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public ParseResults<S> parse(String command, S source) {
        return parse(new StringReader(command), source);
    }

    // Parses from the reader's cursor on; positions stay those of the reader's whole string.
    public ParseResults<S> parse(StringReader command, S source) {
        StringReader reader = new StringReader(command);
        return parseNodes(root, new ParseResults<>(source, reader.getCursor(), List.of(), List.of(), new LinkedHashMap<>(), reader, null));
    }

    // Tries each child (literals first) at the reader; returns the first path that reads the whole input, else the one that got furthest.
    private ParseResults<S> parseNodes(CommandNode<S> node, ParseResults<S> state) {
        ParseResults<S> best = null;
        CommandSyntaxException argumentError = null;
        List<CommandNode<S>> children = new ArrayList<>(node.getChildren());
        // Literals go first, but arguments are still tried after a literal matches; real brigadier
        // tries only the matching literal when the next word is one.
        children.sort(Comparator.comparing(child -> !(child instanceof LiteralCommandNode)));
        for (CommandNode<S> child : children) {
            StringReader reader = new StringReader(state.reader);
            int start = reader.getCursor();
            Object value;
            try {
                value = child.parse(reader);
                if (reader.canRead() && reader.peek() != ' ') throw new CommandSyntaxException("Expected a space after the argument", reader.getString(), reader.getCursor());
            } catch (CommandSyntaxException e) {
                if (!(child instanceof LiteralCommandNode) && argumentError == null) argumentError = e;
                continue;
            }
            ParseResults<S> result = state.then(child, new StringRange(start, reader.getCursor()), value, reader);
            if (reader.canRead(2)) {
                StringReader next = new StringReader(reader);
                next.skip();
                result = parseNodes(child, result.stoppedAt(next, null));
            }
            if (!result.reader.canRead()) return result;
            if (best == null || result.reader.getCursor() > best.reader.getCursor()) best = result;
        }
        return best != null ? best : state.stoppedAt(state.reader, argumentError);
    }

    public int execute(String command, S source) throws CommandSyntaxException {
        return execute(parse(command, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader reader = parse.reader;
        String input = reader.getString();
        String rest = reader.getRemaining();
        if (!rest.isBlank()) {
            if (parse.error != null) throw parse.error;
            String word = rest.trim().split(" ")[0];
            int at = reader.getCursor() + rest.indexOf(word);
            throw new CommandSyntaxException((parse.nodes.isEmpty() ? "Unknown command '" : "Unknown argument '") + word + "'", input, at);
        }
        if (parse.nodes.isEmpty()) throw new CommandSyntaxException("Unknown command", input, reader.getCursor());
        CommandNode<S> last = parse.nodes.getLast();
        if (last.getCommand() == null) {
            String expected = last.getChildren().stream().map(child -> child instanceof LiteralCommandNode ? child.getName() : "<" + child.getName() + ">").collect(Collectors.joining(" or "));
            // Real brigadier throws its unknown-command error here, without listing the expected
            // children.
            throw new CommandSyntaxException("Incomplete command, expected " + expected, input, reader.getCursor());
        }
        return last.getCommand().run(parse.getContext());
    }

    // Literal children of the last node typed before the cursor whose name starts with the word being typed.
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse, int cursor) {
        String input = parse.reader.getString();
        CommandNode<S> parent = root;
        int start = parse.start;
        for (int i = 0; i < parse.nodes.size() && parse.ranges.get(i).getEnd() < cursor; i++) {
            parent = parse.nodes.get(i);
            start = parse.ranges.get(i).getEnd() + 1;
        }
        StringRange range = new StringRange(start, cursor);
        List<Suggestion> list = new ArrayList<>();
        if (start <= cursor && cursor <= input.length()) {
            String typed = input.substring(start, cursor).toLowerCase(Locale.ROOT);
            // Only literal children are offered; real brigadier also asks argument nodes, whose
            // types can supply suggestions.
            for (CommandNode<S> child : parent.getChildren()) {
                if (child instanceof LiteralCommandNode && child.getName().toLowerCase(Locale.ROOT).startsWith(typed)) list.add(new Suggestion(range, child.getName()));
            }
            list.sort(Comparator.comparing(suggestion -> suggestion.getText().toLowerCase(Locale.ROOT)));
        }
        return CompletableFuture.completedFuture(new Suggestions(range, list));
    }
}
