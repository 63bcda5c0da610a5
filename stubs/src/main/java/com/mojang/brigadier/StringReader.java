package com.mojang.brigadier;
public class StringReader {
    private final String string; private int cursor;
    public StringReader(String string) { this.string = string; }
    public boolean canRead() { return cursor < string.length(); }
    public char peek() { return string.charAt(cursor); }
    public void skip() { cursor++; }
}
