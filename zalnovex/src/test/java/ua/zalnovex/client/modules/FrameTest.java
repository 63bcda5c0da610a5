package ua.zalnovex.client.modules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ua.zalnovex.TestGame.mc;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ua.zalnovex.TestClient;
import ua.zalnovex.TestGame;
import ua.zalnovex.api.events.impl.game.EventJump;
import ua.zalnovex.api.events.impl.player.EventAttack;
import ua.zalnovex.client.modules.impl.combat.HitParticles;
import ua.zalnovex.client.modules.impl.other.Interface;
import ua.zalnovex.client.modules.impl.other.NameProtect;
import ua.zalnovex.client.modules.impl.visuals.JumpCircle;

/**
 * Frames as the example host draws them: the world pass (GameRendererMixin's matrix), then the HUD
 * (InGameHudMixin); the text the HUD draws is read off the game's text renderer.
 */
class FrameTest {
    private final ModuleManager modules = TestClient.get().getModuleManager();
    private final StringBuilder text = new StringBuilder();

    @AfterEach
    void tearDown() {
        for (Class<? extends Module> m : List.of(Interface.class, NameProtect.class, HitParticles.class, JumpCircle.class)) modules.get(m).setEnabled(false);
    }

    // Returns the world quads drawn in the frame; the HUD's text goes to text.
    private int frame() {
        int quads = TestGame.worldPass()[0];
        text.setLength(0);
        text.append(TestGame.hud());
        return quads;
    }

    // Interface on with the elements checked here shown, whatever earlier tests left.
    private void hudOn() {
        Interface hud = modules.get(Interface.class);
        hud.setEnabled(true);
        hud.watermarkMode.setCurrentMode("Default");
        for (String element : List.of("Watermark", "Inventory", "GPS", "TargetHud")) hud.displayMode.get(element).setEnabled(true);
    }

    @Test
    void interfaceDrawsTheHud() {
        TestGame.join("play.example.net");
        frame();
        assertEquals("", text.toString());
        hudOn();
        TestClient.get().getCommandManager().handleChat(".gps 100 200");
        frame();
        for (String part : List.of("Adaptive-Visuals", "Player", "FPS", "play.example.net", "XYZ", "Inventory", "GPSX100 Y100 Z200", "Steve20.0 HP"))
            assertTrue(text.toString().contains(part), part + " in " + text);
        TestClient.get().getCommandManager().handleChat(".gps clear");
    }

    @Test
    void nameProtectHidesTheNameOnTheHud() {
        TestGame.join("play.example.net");
        hudOn();
        modules.get(NameProtect.class).setEnabled(true);
        frame();
        assertTrue(text.toString().contains("Protected"));
        assertFalse(text.toString().contains("Player"));
    }

    @Test
    void attackAndJumpAddTheirEffects() throws InterruptedException {
        TestGame.join("play.example.net");
        modules.get(HitParticles.class).setEnabled(true);
        modules.get(JumpCircle.class).setEnabled(true);
        int before = frame();
        new EventAttack(mc.field_1692).call();
        Thread.sleep(50);
        assertEquals(before + 20, frame());
        new EventJump().call();
        assertEquals(before + 21, frame());

        // A hit with HitParticles switched on again, and the frame straight after it, whose
        // particles are all still too faint to draw.
        modules.get(HitParticles.class).setEnabled(false);
        modules.get(HitParticles.class).setEnabled(true);
        new EventAttack(mc.field_1692).call();
        frame();
    }
}
