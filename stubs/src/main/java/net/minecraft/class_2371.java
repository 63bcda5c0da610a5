package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// DefaultedList
public class class_2371<E> extends java.util.AbstractList<E> {
    public E get(int a0) { return null; }
    public int size() { return 0; }
}
