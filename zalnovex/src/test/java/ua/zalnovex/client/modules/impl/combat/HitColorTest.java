/*
 * Checks HitColor.shouldApplyHitColor for the client's own player, another player and a mob, each
 * with field_6235 set to 5. With the module off, nothing qualifies. With it on, the other player
 * qualifies but self never does, and the mob qualifies only once mobs is enabled. Turning players
 * off excludes the other player, and a field_6235 of 0 excludes the mob even with mobs on.
 */
package ua.zalnovex.client.modules.impl.combat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_1308;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

import ua.zalnovex.TestClient;

class HitColorTest {
    private final class_310 mc = class_310.method_1551();

    @Test
    void tintsHurtPlayersAndOptionallyMobsButNeverSelf() {
        HitColor module = TestClient.get().getModuleManager().get(HitColor.class);
        mc.field_1687 = new class_638();
        class_746 self = new class_746(mc.field_1687, new GameProfile(UUID.randomUUID(), "Self"));
        // self becomes the client's field_1724, and that is the entity later rejected.
        mc.field_1724 = self;
        class_742 other = new class_742(mc.field_1687, new GameProfile(UUID.randomUUID(), "Other"));
        class_1308 mob = new class_1308(mc.field_1687) { };
        self.field_6235 = other.field_6235 = mob.field_6235 = 5;
        try {
            assertFalse(module.shouldApplyHitColor(other));
            module.setEnabled(true);
            assertTrue(module.shouldApplyHitColor(other));
            assertFalse(module.shouldApplyHitColor(self));
            assertFalse(module.shouldApplyHitColor(mob));
            module.mobs.setEnabled(true);
            assertTrue(module.shouldApplyHitColor(mob));
            module.players.setEnabled(false);
            assertFalse(module.shouldApplyHitColor(other));
            // With mobs still on, only field_6235 has changed, so the mob now fails on that value
            // alone.
            mob.field_6235 = 0;
            assertFalse(module.shouldApplyHitColor(mob));
        } finally {
            // These restore the state the assertions start from: module off, players on, mobs off.
            module.setEnabled(false);
            module.players.setEnabled(true);
            module.mobs.setEnabled(false);
        }
    }
}
