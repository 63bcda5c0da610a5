package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// Text
public interface class_2561 extends class_5348, com.mojang.brigadier.Message {
    @Override default String getString() { return null; }
    default class_7417 method_10851() { return null; }
    default List<class_2561> method_10855() { return null; }
    default class_2583 method_10866() { return null; }
    default class_5250 method_27661() { return null; }
    static class_5250 method_43470(String a0) { return null; }
    static class_5250 method_43471(String a0) { return null; }
    static class_5250 method_43473() { return null; }
    default List<class_2561> method_36136(class_2583 a0) { return null; }
}
