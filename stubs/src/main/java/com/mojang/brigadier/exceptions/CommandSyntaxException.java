// Stand-in for Mojang brigadier's CommandSyntaxException: a command that could not be parsed or run, with where in the input.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message);
        this.input = input;
        this.cursor = cursor;
    }

    // The message, then the input up to the error position, e.g. "Unknown command 'gp' at position 1: .<--[HERE]".
    @Override
    public String getMessage() {
        int end = Math.min(cursor, input.length());
        String before = input.substring(Math.max(0, end - 10), end);
        return super.getMessage() + " at position " + cursor + ": " + (end > 10 ? "..." : "") + before + "<--[HERE]";
    }
}
