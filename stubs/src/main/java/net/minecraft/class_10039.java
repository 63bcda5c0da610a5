package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ItemEntityRenderState
public class class_10039 extends class_10017 {
    public float field_53435;
    public class_10444 field_55310;
    public int field_55311;
    public int field_55312;
}
