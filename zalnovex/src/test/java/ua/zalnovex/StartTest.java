/*
 * Tests the mod's start-up through the entrypoint class named in fabric.mod.json. The tests check
 * which managers, modules and commands exist after initialising, and whether a key bound in this
 * JVM, once saved, is loaded by a later start. They also check how corrupt and backup config files
 * are read, and what is written to the IPC pipe file. A later start is main run in a child JVM
 * whose working directory is a temporary game folder, and startIn returns the one line that child
 * prints.
 */
package ua.zalnovex;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ua.zalnovex.TestGame.mc;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URLClassLoader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_634;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

import ua.zalnovex.api.events.impl.game.EventChatReceive;
import ua.zalnovex.api.events.impl.input.EventInput;
import ua.zalnovex.api.settings.Setting;
import ua.zalnovex.client.command.Command;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.impl.server.AutoLoginRW;

/**
 * The start as the example host makes it: fabric.mod.json's main entrypoint, onInitialize on the
 * stand-in. A next start is a new JVM in its own game folder (main below).
 */
class StartTest {
    /**
     * Reads the first "main" entrypoint class name from the bundled mod descriptor and
     * instantiates it through its no-argument constructor; the caller decides whether to run
     * onInitialize.
     */
    private static ModInitializer entrypoint() throws Exception {
        try (InputStream in = StartTest.class.getResourceAsStream("/fabric.mod.json")) {
            JsonObject mod = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
            String main = mod.getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
            return (ModInitializer) Class.forName(main).getDeclaredConstructor().newInstance();
        }
    }

    // Starts the mod, lets a ReallyWorld login prompt arrive and prints what AutoLoginRW loaded and
    // sent, then the line segments of the first world pass.
    public static void main(String[] args) throws Exception {
        entrypoint().onInitialize();
        class_634 network = TestGame.join("mc.reallyworld.ru");
        // A chat line with /login is what makes AutoLoginRW send its password; the tests expect
        // [login <password>] in the sent commands when the module is enabled, and [] otherwise.
        new EventChatReceive(class_2561.method_43470("/login")).call();
        AutoLoginRW module = Client.getInstance().getModuleManager().get(AutoLoginRW.class);
        // The printed line is the enabled flag, the key code, the password, the commands the
        // network handler recorded and the line segments of one world pass; defaults print "false
        // -1  [] 0", where the empty password leaves two spaces.
        System.out.println(module.isEnabled() + " " + module.getKey() + " " + module.password.getText() + " " + network.sentCommands + " " + TestGame.worldPass()[1]);
        // Exiting at once ends the child even if the client left threads running, so waitFor in
        // startIn returns.
        System.exit(0);
    }

    private static String startIn(Path game) throws Exception {
        // The child needs this test's classes; under a URLClassLoader its URLs are turned into
        // file paths joined by the path separator, otherwise the java.class.path property is
        // passed on.
        String classPath = StartTest.class.getClassLoader() instanceof URLClassLoader loader
                ? Arrays.stream(loader.getURLs()).map(url -> new File(URI.create(url.toString())).getPath()).collect(Collectors.joining(File.pathSeparator))
                : System.getProperty("java.class.path");
        // Runs the java binary of the current JVM on StartTest.main, with the game folder as
        // working directory; stderr is discarded, so only main's println reaches the returned
        // string.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", classPath, StartTest.class.getName())
                .directory(game.toFile()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // Stdout is read to end of stream before waitFor, so a child that fills the pipe buffer
        // cannot stall; trim drops println's trailing newline.
        String out = new String(process.getInputStream().readAllBytes(), UTF_8).trim();
        process.waitFor();
        return out;
    }


    @Test
    void startBuildsEveryManagerAndRegistersAllModules() throws Exception {
        // Only the entrypoint's type is checked here; the managers are read from the client that
        // TestClient starts once per JVM.
        assertInstanceOf(Client.class, entrypoint());
        Client client = TestClient.get();
        assertNotNull(client.getBus());
        assertNotNull(client.getConfigManager());
        assertNotNull(client.getFriendManager());
        // Distinct classes are counted, so exactly 37 module types must be registered, and a class
        // registered twice still counts once.
        assertEquals(37, client.getModuleManager().getModules().stream().map(Object::getClass).distinct().count());
        // Mis-decoded Cyrillic shows as dashes followed by symbols.
        for (Module module : client.getModuleManager().getModules()) {
            String text = module.getDescription() + module.getSettings().stream().map(Setting::getName).toList();
            assertFalse(text.contains("–") || text.contains("—"), text);
        }
        // The names must match in this exact order, so a new command or a change in registration
        // order fails the test.
        assertEquals(List.of("gps", "help", "rct"), client.getCommandManager().getCommands().stream().map(Command::getName).toList());
        // Initialising creates the adaptivevisuals folder under the config directory even before
        // anything has been saved.
        assertTrue(Files.isDirectory(FabricLoader.getInstance().getConfigDir().resolve("adaptivevisuals")));
    }

    @Test
    void boundKeyTogglesAndTheNextStartLoadsTheModule(@TempDir Path game) throws Exception {
        // A null address joins a world with no current server entry, which is enough for the key
        // press below.
        TestGame.join(null);
        AutoLoginRW module = TestClient.get().getModuleManager().get(AutoLoginRW.class);
        // The nanoTime suffix makes the password unique to this run, so the polling below cannot
        // match a file left by an earlier run.
        String password = "pw" + System.nanoTime();
        module.password.setText(password);
        module.setKey(GLFW.GLFW_KEY_O);
        try {
            // One press of the bound key, posted as KeyboardMixin posts it, must turn the module
            // on.
            new EventInput(GLFW.GLFW_KEY_O, GLFW.GLFW_PRESS).call();
            assertTrue(module.isEnabled());
            // The entry is re-read every 100 ms, at most 50 times, until it is present, enabled
            // and holds the password; a null read between the renames of a save just retries.
            JsonObject entry = TestGame.saved("AutoLoginRW");
            // A change within 1 s of the last write reaches the file at the next tick.
            for (int i = 0; i < 50 && (entry == null || !entry.get("enabled").getAsBoolean() || !entry.toString().contains(password)); i++) {
                Thread.sleep(100);
                entry = TestGame.saved("AutoLoginRW");
            }
            assertEquals(GLFW.GLFW_KEY_O, entry.get("key").getAsInt());
            Path config = Files.createDirectories(game.resolve("config/adaptivevisuals"));
            // Only modules.json is copied into the child's folder, so the next start sees the
            // state this JVM saved and nothing else.
            Files.copy(FabricLoader.getInstance().getConfigDir().resolve("adaptivevisuals/modules.json"), config.resolve("modules.json"));
            // The child must load the module enabled with key O and the password, send login with
            // that password, and draw 0 line segments because no world module is on.
            assertEquals("true " + GLFW.GLFW_KEY_O + " " + password + " [login " + password + "] 0", startIn(game));
        } finally {
            // The shared client is reset, so other tests in this JVM find the module disabled,
            // unbound and without a password.
            module.setEnabled(false);
            module.setKey(-1);
            module.password.setText("");
        }
    }

    @Test
    void corruptConfigKeepsDefaultsAndABackupIsRestored(@TempDir Path game) throws Exception {
        Path config = Files.createDirectories(game.resolve("config/adaptivevisuals"));
        // The file stops mid-literal and is not valid JSON; with no backup beside it, the child
        // keeps the defaults: disabled, key -1, empty password, nothing sent.
        Files.writeString(config.resolve("modules.json"), "{\"modules\": {\"AutoLoginRW\": {\"enabled\": tru");
        assertEquals("false -1  [] 0", startIn(game));
        Files.delete(config.resolve("modules.json"));
        // With the main file gone, the backup is read, giving enabled, key 79 (the GLFW_KEY_O
        // code) and the password "bak", which the child then sends with login.
        Files.writeString(config.resolve("modules.json.bak"), "{\"modules\": {\"AutoLoginRW\": {\"enabled\": true, \"key\": 79, \"settings\": {\"Пароль\": \"bak\"}}}}");
        assertEquals("true 79 bak [login bak] 0", startIn(game));
    }

    @Test
    void aWorldModuleOnFromTheConfigDrawsFromTheFirstPass(@TempDir Path game) throws Exception {
        Path config = Files.createDirectories(game.resolve("config/adaptivevisuals"));
        // TargetESP is enabled only by the file, and the child's first world pass counts 12 line
        // segments, so a module switched on from the config draws without ever being toggled.
        Files.writeString(config.resolve("modules.json"), "{\"modules\": {\"TargetESP\": {\"enabled\": true}}}");
        assertEquals("false -1  [] 12", startIn(game));
    }

    @Test
    void discordIpcFileHoldsTheHandshakeAndThisStartsActivity() throws Exception {
        TestClient.get();
        // The pipe path is read as a plain file of little-endian frames: a 4-byte opcode, a 4-byte
        // length, then that many bytes of UTF-8 JSON, as frame decodes them.
        ByteBuffer file = ByteBuffer.wrap(Files.readAllBytes(Path.of("\\\\.\\pipe\\discord-ipc-0"))).order(ByteOrder.LITTLE_ENDIAN);
        // Opcode 0 at offset 0 means the file starts with the handshake frame, whose client_id is
        // checked next.
        assertEquals(0, file.getInt(0));
        assertEquals("YOUR_DISCORD_CLIENT_ID", frame(file, 0).getString("client_id"));
        JSONObject activity = null;
        // Every byte offset is tried as a frame start rather than stepping by frame lengths;
        // offsets that fail to parse are skipped, and the scan stops at the first match.
        for (int at = 0; at + 8 < file.limit() && activity == null; at++) {
            try {
                JSONObject frame = frame(file, at);
                // Only an opcode-1 SET_ACTIVITY frame whose pid is this JVM's counts, so activity
                // frames written by other processes to the same file are ignored.
                if (file.getInt(at) == 1 && frame.getString("cmd").equals("SET_ACTIVITY") && frame.getJSONObject("args").getLong("pid") == ProcessHandle.current().pid())
                    activity = frame.getJSONObject("args").getJSONObject("activity");
            } catch (Exception e) {
                // not a frame start
            }
        }
        assertEquals("Версия: v1.5", activity.getString("state"));
    }

    private static JSONObject frame(ByteBuffer file, int at) {
        // Decodes the JSON text at at + 8, with the length read at at + 4; a bad length or
        // non-JSON text throws, which the scan treats as no frame.
        return new JSONObject(new String(file.array(), at + 8, file.getInt(at + 4), UTF_8));
    }
}
