// Stand-in for Mojang brigadier's ParseResults: the nodes matched so far, their parsed arguments and where parsing stopped.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.StringRange;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ParseResults<S> {
    final S source;
    final int start;
    final List<CommandNode<S>> nodes;
    final List<StringRange> ranges;
    final Map<String, Object> arguments;
    final StringReader reader;
    final CommandSyntaxException error;

    ParseResults(S source, int start, List<CommandNode<S>> nodes, List<StringRange> ranges, Map<String, Object> arguments, StringReader reader, CommandSyntaxException error) {
        this.source = source;
        this.start = start;
        this.nodes = nodes;
        this.ranges = ranges;
        this.arguments = arguments;
        this.reader = reader;
        this.error = error;
    }

    ParseResults<S> then(CommandNode<S> node, StringRange range, Object value, StringReader reader) {
        List<CommandNode<S>> nodes = new ArrayList<>(this.nodes);
        List<StringRange> ranges = new ArrayList<>(this.ranges);
        Map<String, Object> arguments = new LinkedHashMap<>(this.arguments);
        nodes.add(node);
        ranges.add(range);
        if (value != null) arguments.put(node.getName(), value);
        return new ParseResults<>(source, start, nodes, ranges, arguments, reader, null);
    }

    ParseResults<S> stoppedAt(StringReader reader, CommandSyntaxException error) {
        return new ParseResults<>(source, start, nodes, ranges, arguments, reader, error);
    }

    /**
     * Builds the CommandContext directly; real brigadier's getContext returns a
     * CommandContextBuilder, which has to be built first.
     */
    public CommandContext<S> getContext() {
        return new CommandContext<>(source, reader.getString(), arguments);
    }
}
