package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// PlainTextContent
public interface class_8828 extends class_7417 {
    default String comp_737() { return null; }
    // PlainTextContent.Literal
    public static record class_2585(String comp_737) implements class_8828 {
    }
}
