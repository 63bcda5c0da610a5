package ua.zalnovex;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_286;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_4597;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_642;
import net.minecraft.class_742;
import net.minecraft.class_746;

import org.joml.Matrix4f;

import ua.zalnovex.api.events.impl.render.EventRender2D;
import ua.zalnovex.api.events.impl.render.EventRender3D;
import ua.zalnovex.api.util.render.ProjectionUtility;

/**
 * The example host's game on the started client: a world with the local player (the session's
 * name) and one other player under the crosshair, a server entry and a network handler that records what is sent.
 */
public final class TestGame {
    public static final class_310 mc = class_310.method_1551();

    private TestGame() {
    }

    public static class_634 join(String address) {
        TestClient.get();
        // The game's window, whose GL context some modules call directly, is up before any frame.
        mc.method_22683();
        class_634 network = new class_634(null);
        mc.networkHandler = network;
        mc.currentServerEntry = address == null ? null : new class_642("Server", address);
        class_638 world = new class_638();
        mc.field_1687 = world;
        class_746 player = new class_746(world, new GameProfile(UUID.randomUUID(), mc.method_1548().method_1676()));
        player.method_5808(0.5, 64, 0.5, 0, 0);
        class_742 other = new class_742(world, new GameProfile(UUID.randomUUID(), "Steve"));
        other.method_5808(0.5, 64, 3.5, 180, 0);
        world.addEntity(player);
        world.addEntity(other);
        mc.field_1724 = player;
        mc.field_1692 = other;
        mc.method_1507(null);
        mc.field_1705.method_1743().field_2061.clear();
        return network;
    }

    // The chat HUD's lines, oldest first.
    public static List<String> chat() {
        return mc.field_1705.method_1743().field_2061.reversed().stream().map(line -> line.comp_893().getString()).toList();
    }

    // The module's entry in the saved modules.json; null while the file is between the renames of a save.
    public static JsonObject saved(String module) {
        try {
            Path file = FabricLoader.getInstance().getConfigDir().resolve("adaptivevisuals/modules.json");
            return JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonObject("modules").getAsJsonObject(module);
        } catch (Exception e) {
            return null; // between the renames of a save
        }
    }
    // One world pass as GameRendererMixin posts it, from the local player's eyes; returns the quads
    // and the line segments the stand-in counted.
    public static int[] worldPass() {
        class_4184 camera = mc.field_1773.method_19418();
        camera.set(mc.field_1724.method_33571(), mc.field_1724.method_36454(), mc.field_1724.method_36455(), mc.field_1724);
        int quads = class_286.worldQuads, lines = class_286.worldLines;
        class_286.worldPass = true;
        try {
            new EventRender3D(ProjectionUtility.worldSpaceStack(camera)).call();
        } finally {
            class_286.worldPass = false;
        }
        return new int[] {class_286.worldQuads - quads, class_286.worldLines - lines};
    }

    // One HUD pass as InGameHudMixin posts it, on a cleared frame; returns the text drawn through the
    // game's text renderer.
    public static String hud() {
        class_327 font = mc.field_1772;
        StringBuilder text = new StringBuilder();
        mc.field_1772 = new class_327() {
            @Override
            public int method_27522(class_2561 t, float x, float y, int color, boolean shadow, Matrix4f matrix, class_4597 consumers, class_6415 layer, int background, int light) {
                text.append(t.getString());
                return super.method_27522(t, x, y, color, shadow, matrix, consumers, layer, background, light);
            }
        };
        try {
            mc.method_22683().clearFrame();
            new EventRender2D(new class_332()).call();
        } finally {
            mc.field_1772 = font;
        }
        return text.toString();
    }
}
