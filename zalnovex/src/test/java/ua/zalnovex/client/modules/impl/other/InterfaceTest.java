package ua.zalnovex.client.modules.impl.other;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ua.zalnovex.TestGame.mc;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonElement;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_332;
import net.minecraft.class_8646;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ua.zalnovex.TestClient;
import ua.zalnovex.TestGame;
import ua.zalnovex.client.modules.impl.other.interfaces.InventoryUI;
import ua.zalnovex.client.modules.impl.other.interfaces.KeyStrokesUI;
import ua.zalnovex.client.util.helper.ScoreboardDragHelper;

/**
 * The HUD elements Interface draws on the HUD pass (InGameHudMixin), each shown through Display.
 */
class InterfaceTest {
    private final Interface hud = TestClient.get().getModuleManager().get(Interface.class);
    private final JsonElement display = hud.displayMode.save();

    @AfterEach
    void tearDown() {
        mc.field_1690.field_1894.method_23481(false);
        hud.displayMode.load(display);
        hud.setEnabled(false);
    }

    // Interface on with one Display element shown, in a new game.
    private void show(String element) {
        TestGame.join("play.example.net");
        hud.setEnabled(true);
        hud.displayMode.get(element).setEnabled(true);
    }

    // The Potion and Cooldown panels rebuild their lists at most every 50 ms, so a frame comes after that.
    private static String nextFrame() throws InterruptedException {
        Thread.sleep(60);
        return TestGame.hud();
    }

    @Test
    void displayLeavesOutAnElementSwitchedOffThere() {
        show("Inventory");
        for (String element : List.of("Watermark", "TargetHud")) hud.displayMode.get(element).setEnabled(true);
        assertTrue(TestGame.hud().contains("Inventory"));

        hud.displayMode.get("Inventory").setEnabled(false);
        String text = TestGame.hud();
        assertFalse(text.contains("Inventory"), text);
        for (String part : List.of("Adaptive-Visuals", "Steve20.0 HP")) assertTrue(text.contains(part), part + " in " + text);
    }

    @Test
    void drawsAnEffectWithItsTimeAndNothingWithout() throws InterruptedException {
        show("Potion");
        assertFalse(nextFrame().contains("Effects"));

        // Blindness II for 1800 ticks: 1:30 left.
        mc.field_1724.method_6092(new class_1293(class_1294.field_5919, 1800, 1));
        String text = nextFrame();
        assertTrue(text.contains("Effectseffect.minecraft.blindness enchantment.level.201:30"), text);
    }

    @Test
    void drawsAnItemOnCooldownWithItsTimeAndNothingWithout() throws InterruptedException {
        show("Cooldown");
        class_1799 pearl = new class_1799(class_1802.field_8634);
        mc.field_1724.method_31548().method_5447(3, pearl);
        assertFalse(nextFrame().contains("Cooldowns"));

        // Thrown just now: 400 ticks, 20 s, to go.
        mc.field_1724.method_7357().setCooldown(pearl, 400);
        String text = nextFrame();
        assertTrue(text.contains("CooldownsEnder Pearl20s"), text);
    }

    @Test
    void estimatesTheCooldownLeftFromHowFastItRunsDown() throws InterruptedException {
        show("Cooldown");
        class_1799 pearl = new class_1799(class_1802.field_8634);
        mc.field_1724.method_31548().method_5447(3, pearl);
        // Thrown just now, 100 ticks (5 s) to go; the game then ticks every 55 ms, a frame after each.
        mc.field_1724.method_7357().setCooldown(pearl, 100);
        String text = nextFrame();
        long start = System.currentTimeMillis();
        for (int tick = 1; tick <= 6; tick++) {
            Thread.sleep(Math.max(0, start + 55L * tick - System.currentTimeMillis()));
            mc.field_1724.method_5773();
            text = TestGame.hud();
        }
        assertTrue(text.matches(".*CooldownsEnder Pearl[4-6]s.*"), text);
    }

    // Whether an item (the stand-in paints it as a grey box) sits in the panel's cell for a main
    // inventory slot: nine 13 px cells a row, 4 px in and 15 px under the panel's top.
    private boolean itemInCellOf(int slot) {
        InventoryUI panel = hud.getInventoryUI();
        int x = (int) panel.getPosX() + 4 + 13 * ((slot - 9) % 9) + 6;
        int y = (int) panel.getPosY() + 15 + 13 * ((slot - 9) / 9) + 6;
        return mc.method_22683().getFrame().getRGB(x, y) == 0xFF8B8B8B;
    }

    @Test
    void drawsTheMainInventoryItemsInTheirCells() {
        show("Inventory");
        assertTrue(TestGame.hud().contains("Inventory"));
        for (int slot = 9; slot < 36; slot++) assertFalse(itemInCellOf(slot), "empty panel, slot " + slot);

        // Main slots 10, 22 and 35 and a hotbar slot, which the panel does not show.
        Set<Integer> filled = Set.of(10, 22, 35);
        for (int slot : filled) mc.field_1724.method_31548().method_5447(slot, new class_1799(class_1802.field_8477));
        mc.field_1724.method_31548().method_5447(4, new class_1799(class_1802.field_8831));
        TestGame.hud();
        for (int slot = 9; slot < 36; slot++) assertEquals(filled.contains(slot), itemInCellOf(slot), "slot " + slot);
    }

    // The frame's pixels inside the panel's border (2.5 px), from the first line under the title down.
    private static int[] rowsArea(float x, float y, float width, float height) {
        BufferedImage frame = mc.method_22683().getFrame();
        int left = (int) x + 4, top = (int) (y + 16), w = (int) (x + width) - 4 - left, h = (int) (y + height) - 4 - top;
        return frame.getRGB(left, top, w, h, null, 0, w);
    }

    @Test
    void drawsTheObjectiveRowsSortedWithoutHashEntriesAndNothingWithout() {
        show("Scoreboard");
        // The panel's place is kept JVM-wide from the first board drawn: start from its default.
        ScoreboardDragHelper.reset();
        class_269 scoreboard = mc.field_1687.method_8428();
        class_266 objective = new class_266(class_2561.method_43470("Stats"));
        scoreboard.setObjectiveSlot(class_8646.field_45157, objective);
        scoreboard.setScore(objective, "Bob", 3, null);
        scoreboard.setScore(objective, "Carl", 7, null);
        scoreboard.setScore(objective, "#fake", 9, null);
        scoreboard.setScore(objective, "Alexander", 3, null);
        TestGame.hud();
        float x = ScoreboardDragHelper.getScoreboardX(), y = ScoreboardDragHelper.getScoreboardY();
        float width = ScoreboardDragHelper.getLastWidth(), height = ScoreboardDragHelper.getLastHeight();
        int[] drawn = rowsArea(x, y, width, height);

        // The expected rows as the game's text renderer paints them on the (black) panel: white with
        // a shadow, 5 px in, one 11 px line each under the title; highest score first, ties by name.
        mc.method_22683().clearFrame();
        List<String> rows = List.of("Carl", "Alexander", "Bob");
        for (int i = 0; i < rows.size(); i++) new class_332().method_51433(mc.field_1772, rows.get(i), (int) x + 5, (int) (y + 5 + 11 * (i + 1)), 0xFFFFFFFF, true);
        assertArrayEquals(rowsArea(x, y, width, height), drawn);

        // The sidebar slot cleared: no panel.
        scoreboard.setObjectiveSlot(class_8646.field_45157, null);
        TestGame.hud();
        int[] empty = mc.method_22683().getFrame().getRGB((int) x, (int) y, (int) width, (int) height, null, 0, (int) width);
        for (int pixel : empty) assertEquals(0xFF000000, pixel);
    }

    @Test
    void aProtectedNameOnTheScoreboardKeepsItsTeamColour() {
        show("Scoreboard");
        ScoreboardDragHelper.reset();
        NameProtect nameProtect = TestClient.get().getModuleManager().get(NameProtect.class);
        nameProtect.setEnabled(true);
        try {
            class_269 scoreboard = mc.field_1687.method_8428();
            class_266 objective = new class_266(class_2561.method_43470("Stats"));
            scoreboard.setObjectiveSlot(class_8646.field_45157, objective);
            // Your name in a red team: an empty root in the team colour that holds the name.
            class_268 team = new class_268("red");
            team.color = class_124.field_1061;
            scoreboard.addToTeam(nameProtect.getRealName(), team);
            scoreboard.setScore(objective, nameProtect.getRealName(), 1, null);
            TestGame.hud();
            float x = ScoreboardDragHelper.getScoreboardX(), y = ScoreboardDragHelper.getScoreboardY();
            float width = ScoreboardDragHelper.getLastWidth(), height = ScoreboardDragHelper.getLastHeight();
            int[] drawn = rowsArea(x, y, width, height);

            // The row as the game's text renderer paints "Protected" in the team's red.
            mc.method_22683().clearFrame();
            new class_332().method_51439(mc.field_1772, class_2561.method_43470("Protected").method_27692(class_124.field_1061), (int) x + 5, (int) (y + 5 + 11), 0xFFFFFFFF, true);
            assertArrayEquals(rowsArea(x, y, width, height), drawn);
        } finally {
            nameProtect.setEnabled(false);
        }
    }

    // The box scales in and keys ease towards pressed or released a step a frame: 40 frames settle them.
    private static void frames() {
        for (int i = 0; i < 40; i++) TestGame.hud();
    }

    // A pixel of the key's outline, on its left edge: W sits 26 px in and 2 px down in the box, S under it.
    private int keyEdge(boolean w) {
        KeyStrokesUI box = hud.getKeyStrokesUI();
        return mc.method_22683().getFrame().getRGB((int) box.getPosX() + 26 + 1, (int) box.getPosY() + (w ? 2 : 28) + 12);
    }

    @Test
    void showsTheClicksOfTheLastSecondWithTheKeys() {
        show("KeyStrokes");
        // The box's scale settles on 1 exactly.
        for (int i = 0; i < 4; i++) frames();
        KeyStrokesUI box = hud.getKeyStrokesUI();
        int x = (int) box.getPosX(), y = (int) box.getPosY();
        int[] without = mc.method_22683().getFrame().getRGB(x, y, 76, 100, null, 0, 76);

        // A left click just now: its CPS line is drawn, and not where the space bar (2 to 74 px
        // in, 74 to 92 px down in the box) is painted over it.
        box.getClickHistory().get("LMB").add(System.currentTimeMillis());
        TestGame.hud();
        int[] with = mc.method_22683().getFrame().getRGB(x, y, 76, 100, null, 0, 76);
        assertFalse(Arrays.equals(without, with));
        for (int i = 0; i < with.length; i++) {
            int px = i % 76, py = i / 76;
            if (with[i] != without[i]) assertFalse(px >= 2 && px < 74 && py >= 74 && py < 92, "line at " + px + ", " + py);
        }
    }

    @Test
    void drawsAPressedMovementKeyPressed() {
        show("KeyStrokes");
        frames();
        int released = keyEdge(false);
        assertEquals(released, keyEdge(true));

        // The forward key (W) held.
        mc.field_1690.field_1894.method_23481(true);
        frames();
        assertNotEquals(released, keyEdge(true));
        assertEquals(released, keyEdge(false));
    }
}
