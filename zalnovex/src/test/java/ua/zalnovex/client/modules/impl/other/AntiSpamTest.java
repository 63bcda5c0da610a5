/*
 * Feeds lines to the static AntiSpam.processMessage. A repeat of the previous line gets " (n)"
 * with its running count. A different line resets the count, and with the module disabled the text
 * comes back unchanged.
 */
package ua.zalnovex.client.modules.impl.other;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.class_2561;

import org.junit.jupiter.api.Test;

import ua.zalnovex.TestClient;

class AntiSpamTest {
    private static String process(String line) {
        return AntiSpam.processMessage(class_2561.method_43470(line)).getString();
    }

    @Test
    void countsRepeatsAndResetsOnNewLineOrDisable() {
        AntiSpam module = TestClient.get().getModuleManager().get(AntiSpam.class);
        module.setEnabled(true);
        // Empties the static repeat state that earlier calls may have left.
        AntiSpam.clearCache();
        assertEquals("hi", process("hi"));
        assertEquals("hi (2)", process("hi"));
        assertEquals("hi (3)", process("hi"));
        assertEquals("bye", process("bye"));
        // Only the previous line counts, so "hi" after "bye" starts at 1 again.
        assertEquals("hi", process("hi"));
        assertEquals("hi (2)", process("hi"));
        module.setEnabled(false);
        assertEquals("hi", process("hi"));
    }
}
