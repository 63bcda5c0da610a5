/*
 * Drives the mod from a script on standard input and prints what each step caused. main builds a
 * 17 by 17 floor of one block state at y 63 and two entities with game profiles three blocks apart
 * at y 64, each added to the world and the player list. It sets them as mc.field_1724 and
 * mc.field_1692, then runs the entrypoint's onInitialize. Every later line is echoed, split into
 * an action and its argument, and handed to act, which reaches the mod through its events, screens
 * and managers. After initialization and after each line, report prints only what changed since
 * its previous call, using the static counters and shownLines as its memory.
 */
package ua.zalnovex.example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_156;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_286;
import net.minecraft.class_303;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_4184;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_642;
import net.minecraft.class_742;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

import ua.zalnovex.Client;
import ua.zalnovex.api.events.impl.game.EventChatReceive;
import ua.zalnovex.api.events.impl.game.EventJump;
import ua.zalnovex.api.events.impl.input.EventInput;
import ua.zalnovex.api.events.impl.player.EventAttack;
import ua.zalnovex.api.events.impl.render.EventRender2D;
import ua.zalnovex.api.events.impl.render.EventRender3D;
import ua.zalnovex.api.util.render.ProjectionUtility;
import ua.zalnovex.client.modules.impl.other.AntiSpam;

/**
 * Plays the game's part for the mod on the stand-in client: builds the client, starts the mod from
 * fabric.mod.json's main entrypoint, then runs host actions read from standard input, one a line.
 * Where the game would run the mixins for key input, chat send and receive, attack, jump, the world
 * pass and the HUD, it makes the calls into the mod that those mixins make; no other mixin runs here.
 */
public final class ExampleHost {
    /**
     * The one client object that every action and every report reads and writes.
     */
    private static final class_310 mc = class_310.method_1551();
    /**
     * Chat line objects already printed; because it starts empty, the first report prints every
     * line on the HUD.
     */
    private static Set<class_303> shownLines = Set.of();
    /**
     * Start times of recent frames, trimmed to the last second, so its size is the fps figure.
     */
    private static final List<Long> frameTimes = new ArrayList<>();
    /**
     * How many entries of each host list report has printed; each loop prints from its count to
     * the end of its list.
     */
    private static int sounds, messages, commands, urls;
    /**
     * The screen last reported, compared by reference.
     */
    private static class_437 screen;

    public static void main(String[] args) throws Exception {
        mc.method_22683();
        // createUnresolved does no name lookup, so building this address needs no network.
        class_634 network = new class_634(new class_2535(InetSocketAddress.createUnresolved("play.example.net", 25565)));
        mc.networkHandler = network;
        mc.currentServerEntry = new class_642("Server", "play.example.net");
        class_638 world = new class_638();
        // x and z each run from -8 to 8, which is 17 values each, so 289 positions are set one
        // level below the entities.
        for (int x = -8; x <= 8; x++)
            for (int z = -8; z <= 8; z++) world.method_8501(new class_2338(x, 63, z), class_2246.field_10340.method_9564());
        mc.field_1687 = world;
        class_746 player = new class_746(world, new GameProfile(UUID.randomUUID(), mc.method_1548().method_1676()));
        player.method_5808(0.5, 64, 0.5, 0, 0);
        player.method_24830(true);
        class_742 other = new class_742(world, new GameProfile(UUID.randomUUID(), "Steve"));
        other.method_5808(0.5, 64, 3.5, 180, 0);
        for (class_742 p : List.of(player, other)) {
            world.addEntity(p);
            network.playerListEntries.put(p.method_5667(), new class_640(p.method_7334()));
        }
        mc.field_1724 = player;
        // The second entity is the one the attack action hands to EventAttack.
        mc.field_1692 = other;

        try (var in = ExampleHost.class.getResourceAsStream("/fabric.mod.json")) {
            JsonObject mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            // Only the first main entrypoint is started, through its no-argument constructor; a
            // missing key or an empty array throws out of main before any input is read.
            String main = mod.getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
            ((ModInitializer) Class.forName(main).getDeclaredConstructor().newInstance()).onInitialize();
        }
        report();

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // The quit test trims the line but the comment test below does not, so "  # note" is run
        // as the unknown action "#".
        for (String line; (line = input.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            // The limit of 2 keeps the argument whole: "move 1 64 2" gives "move" and "1 64 2",
            // and a bare "jump" gives an empty argument.
            String[] parts = line.trim().split(" ", 2);
            try {
                act(parts[0], parts.length > 1 ? parts[1] : "");
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            report();
        }
        System.exit(0);
    }

    private static void act(String action, String arg) throws Exception {
        // An empty argument splits to one empty string, so frame reads it as one frame, while key
        // or move throws.
        String[] a = arg.split(" ");
        switch (action) {
            // KeyboardMixin posts every key first; then the open screen, if any, takes it, as in the game.
            case "key" -> {
                new EventInput(Integer.parseInt(a[0]), GLFW.GLFW_PRESS).call();
                if (mc.field_1755 != null) mc.field_1755.method_25404(Integer.parseInt(a[0]), 0, 0);
            }
            case "click" -> {
                double x = Double.parseDouble(a[0]), y = Double.parseDouble(a[1]);
                int button = a.length > 2 ? Integer.parseInt(a[2]) : 0;
                // The arguments are GUI units and the mouse keeps window pixels: x 100 at factor 2
                // is stored as 200, and frame divides it back.
                mc.field_1729.setPosition(x * mc.method_22683().method_4495(), y * mc.method_22683().method_4495());
                if (mc.field_1755 != null) {
                    mc.field_1755.method_25402(x, y, button);
                    mc.field_1755.method_25406(x, y, button);
                }
            }
            case "type" -> {
                for (char c : arg.toCharArray()) if (mc.field_1755 != null) mc.field_1755.method_25400(c, 0);
            }
            case "chat" -> {
                // ChatScreenMixin: a line the CommandManager takes is not sent.
                mc.method_1507(new class_408("") {
                    @Override
                    public void method_44056(String chatText, boolean addToHistory) {
                        if (!Client.getInstance().getCommandManager().handleChat(chatText)) super.method_44056(chatText, addToHistory);
                    }
                });
                for (char c : arg.toCharArray()) mc.field_1755.method_25400(c, 0);
                mc.field_1755.method_25404(GLFW.GLFW_KEY_ENTER, 0, 0);
            }
            case "recv" -> receive(class_2561.method_43470(arg));
            case "attack" -> new EventAttack(mc.field_1692).call(); // ClientPlayerInteractionManagerMixin
            case "jump" -> new EventJump().call(); // PlayerEntityMixin, the local player
            case "move" -> mc.field_1724.method_5808(Double.parseDouble(a[0]), Double.parseDouble(a[1]), Double.parseDouble(a[2]),
                    mc.field_1724.method_36454(), mc.field_1724.method_36455());
            case "server" -> mc.currentServerEntry = new class_642(arg, arg);
            case "frame" -> {
                // The counters are read first, so the totals cover only these frames: "frame 3" at
                // 40 quads a pass prints 120.
                int quads = class_286.worldQuads, lines = class_286.worldLines;
                for (int i = a[0].isEmpty() ? 1 : Integer.parseInt(a[0]); i > 0; i--) frame();
                System.out.println("world pass: " + (class_286.worldQuads - quads) + " quads, " + (class_286.worldLines - lines) + " lines");
            }
            case "shot" -> {
                mc.method_22683().saveFrame(Path.of(arg));
                System.out.println("shot: " + Path.of(arg).toAbsolutePath());
            }
            default -> System.out.println("unknown action: " + action);
        }
    }

    // ChatHudMixin's calls into the mod for a server line, then the line goes to the chat HUD.
    private static void receive(class_2561 message) {
        // AntiSpam runs before the event, so both the listeners and the HUD get its result.
        if (Client.getInstance().getModuleManager().get(AntiSpam.class).isEnabled()) message = AntiSpam.processMessage(message);
        new EventChatReceive(message).call();
        mc.field_1705.method_1743().method_1812(message);
    }

    // One frame at most 60 a second: the world pass, the HUD, then the open screen.
    private static void frame() throws InterruptedException {
        long now = System.currentTimeMillis();
        // Waits until 16 ms after the previous frame: with the last frame at 1000 and now at 1005,
        // it sleeps 11 ms; max prevents a negative sleep when a frame is late.
        if (!frameTimes.isEmpty()) Thread.sleep(Math.max(0, frameTimes.getLast() + 16 - now));
        frameTimes.add(System.currentTimeMillis());
        // Keeps only start times within 1000 ms of the newest, so the count left is the number of
        // frames in the last second.
        frameTimes.removeIf(t -> t < frameTimes.getLast() - 1000);
        mc.currentFps = frameTimes.size();
        mc.method_22683().clearFrame();

        class_4184 camera = mc.field_1773.method_19418();
        camera.set(mc.field_1724.method_33571(), mc.field_1724.method_36454(), mc.field_1724.method_36455(), mc.field_1724);
        // GameRendererMixin's world-space stack.
        class_4587 matrices = ProjectionUtility.worldSpaceStack(camera);
        // finally clears the flag even if a listener throws, so the HUD and screen drawing that
        // follows never runs with it set.
        class_286.worldPass = true;
        try {
            new EventRender3D(matrices).call();
        } finally {
            class_286.worldPass = false;
        }
        class_332 context = new class_332();
        new EventRender2D(context).call(); // InGameHudMixin
        double scale = mc.method_22683().method_4495();
        // Converts window pixels back to GUI units, truncating: 201 pixels at factor 2 gives 100.
        if (mc.field_1755 != null) mc.field_1755.method_25394(context, (int) (mc.field_1729.method_1603() / scale), (int) (mc.field_1729.method_1604() / scale), 1f);
    }

    // Prints what the host saw since the last report.
    private static void report() {
        List<class_303> lines = mc.field_1705.method_1743().field_2061;
        // An identity set, so two lines with equal text stay distinct, and a line counts as new or
        // removed by object, not by text.
        Set<class_303> now = Collections.newSetFromMap(new IdentityHashMap<>());
        now.addAll(lines);
        for (class_303 line : shownLines) if (!now.contains(line)) System.out.println("chat removed: " + line.comp_893().getString());
        for (class_303 line : lines.reversed()) if (!shownLines.contains(line)) System.out.println("chat: " + line.comp_893().getString());
        shownLines = now;
        List<String> sent = mc.networkHandler.sentMessages, sentCommands = mc.networkHandler.sentCommands;
        for (; messages < sent.size(); messages++) System.out.println("sent message: " + sent.get(messages));
        for (; commands < sentCommands.size(); commands++) System.out.println("sent command: /" + sentCommands.get(commands));
        for (; sounds < mc.playedSounds.size(); sounds++) System.out.println("sound: " + mc.playedSounds.get(sounds));
        for (; urls < class_156.openedUrls.size(); urls++) System.out.println("url opened: " + class_156.openedUrls.get(urls));
        if (mc.field_1755 != screen) {
            screen = mc.field_1755;
            System.out.println("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        }
    }
}
