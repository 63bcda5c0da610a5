package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.CompletableFuture;

// ServerInfo
public class class_642 {
    public class_2561 field_3753;
    public class_2561 field_3757;
    public long field_3758;
    public String field_3761;
    public List<class_2561> field_3762;
    public class_642.class_9083 method_55825() { return null; }
    // ServerInfo.Status
    public static enum class_9083 {
        field_47882, field_47883, field_47884;
    }
}
