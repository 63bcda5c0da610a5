// Stand-in for Minecraft 1.21.4's HandledScreen (intermediary class_465): a container screen over a screen handler; slot clicks are recorded, not sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797; // handler
    protected class_1735 field_2787; // focusedSlot, the slot under the mouse
    public final List<String> slotClicks = new ArrayList<>(); // host: "slotId button actionType" per click, in order

    public class_465(T handler, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
        slotClicks.add(slotId + " " + button + " " + actionType);
    }
}
