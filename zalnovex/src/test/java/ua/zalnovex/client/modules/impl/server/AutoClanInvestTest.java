/*
 * Checks that AutoClanInvest sends one clan invest command with the typed amount and switches
 * itself off, and that with an empty amount it sends nothing more but still switches off.
 */
package ua.zalnovex.client.modules.impl.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_634;

import org.junit.jupiter.api.Test;

import ua.zalnovex.TestClient;

class AutoClanInvestTest {
    @Test
    void investsAmountAndSwitchesOff() {
        AutoClanInvest module = TestClient.get().getModuleManager().get(AutoClanInvest.class);
        // A fresh handler records sent commands, so the list holds only this test's output.
        class_634 network = new class_634(null);
        class_310.method_1551().networkHandler = network;
        module.amount.setText("1500");

        module.toggle();

        assertEquals(List.of("clan invest 1500"), network.sentCommands);
        assertFalse(module.isEnabled());

        module.amount.setText("");
        module.toggle();
        // The list still holds just one command, so the empty amount sent nothing.
        assertEquals(List.of("clan invest 1500"), network.sentCommands);
        assertFalse(module.isEnabled());
    }
}
