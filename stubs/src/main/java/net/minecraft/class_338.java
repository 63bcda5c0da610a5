// Stand-in for Minecraft 1.21.4's ChatHud (intermediary class_338): the chat lines shown, newest first, at most 100.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    public final List<class_303> field_2061 = new ArrayList<>(); // messages, newest first

    public void method_1812(class_2561 message) {
        field_2061.add(0, new class_303(message));
        while (field_2061.size() > 100) field_2061.removeLast();
    }
}
