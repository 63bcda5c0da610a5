/*
 * Drives the click GUI through the screen's own input methods (mouse press, release and drag, keys
 * and typed characters), with a draw pass at mouse 0,0 so components lay out before their
 * positions are read. Helpers open the GUI by toggling ClickUI, choose a sidebar tab, type into
 * the search bar, and find and expand a module's cell. The tests cover module toggling, search
 * filtering, slider and mode changes reaching modules.json, key binding used by EventInput, and
 * theme buttons changing the client colour. All tests share the one client, so each checks against
 * the state it finds.
 */
package ua.zalnovex.api.ui.clickgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import ua.zalnovex.Client;
import ua.zalnovex.TestClient;
import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.events.impl.input.EventInput;
import ua.zalnovex.api.theme.Theme;
import ua.zalnovex.api.ui.clickgui.api.SettingComponent;
import ua.zalnovex.api.ui.clickgui.components.SearchBar;
import ua.zalnovex.api.ui.clickgui.impl.settings.ModeSettingComponent;
import ua.zalnovex.api.ui.clickgui.impl.settings.SliderSettingComponent;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.impl.combat.HitCircle;
import ua.zalnovex.client.modules.impl.combat.HitColor;
import ua.zalnovex.client.modules.impl.combat.HitEffect;
import ua.zalnovex.client.modules.impl.other.ClickUI;
import ua.zalnovex.client.modules.impl.other.ClientTheme;
import ua.zalnovex.client.modules.impl.visuals.BigHead;

/**
 * Drives the click GUI as ClickUI opens it on the stand-in client: clicks, drags, keys and typed
 * characters go through the screen's own input methods.
 */
class InterfaceScreenTest {
    private final Client client = TestClient.get();
    private final class_310 mc = class_310.method_1551();

    private InterfaceScreen open() {
        // A player is made only if none exists, so open works whether or not another test has
        // already set one up.
        if (mc.field_1724 == null) mc.field_1724 = new class_746(new class_638(), new GameProfile(UUID.randomUUID(), "Tester"));
        // Any screen left by an earlier test is closed first, so toggling ClickUI opens a fresh
        // InterfaceScreen.
        mc.method_1507(null);
        client.getModuleManager().get(ClickUI.class).toggle();
        return assertInstanceOf(InterfaceScreen.class, mc.field_1755);
    }

    private void frame(InterfaceScreen gui) {
        // One draw lays out the components, so coordinates read after it are current.
        gui.method_25394(new class_332(), 0, 0, 0f);
    }

    private void click(InterfaceScreen gui, double x, double y, int button) {
        // A press and a release at the same point make one click.
        gui.method_25402(x, y, button);
        gui.method_25406(x, y, button);
    }

    private void selectTab(InterfaceScreen gui, ModuleCategory category) {
        int index = InterfaceScreen.getSidebar().getCategories().indexOf(category);
        // Tab rows start 41.5 below the screen's top and are 18 apart, and 4 more lands inside a
        // row; for index 2 the click is at getY() + 81.5, 40 in from the left.
        click(gui, gui.getX() + 40, gui.getY() + 41.5f + 18 * index + 4, 0);
        assertSame(category, InterfaceScreen.getSavedCategory());
    }

    private void search(InterfaceScreen gui, String text) {
        SearchBar bar = InterfaceScreen.getSidebar().getSearchBar();
        // Clicking the centre of the search bar focuses it, and backspacing until it is empty
        // clears text left by earlier tests.
        click(gui, bar.getX() + bar.getWidth() / 2, bar.getY() + bar.getHeight() / 2, 0);
        while (!bar.isEmpty()) gui.method_25404(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
        // Characters are typed one at a time, then Enter and a frame apply the filter.
        for (char c : text.toCharArray()) gui.method_25400(c, 0);
        gui.method_25404(GLFW.GLFW_KEY_ENTER, 0, 0);
        frame(gui);
    }

    private ModuleComponent component(InterfaceScreen gui, Module module) {
        frame(gui);
        // The frame first refreshes the visible list for the current tab and search; orElseThrow
        // fails the test if the module is not shown.
        return gui.getScreen().getVisible().stream().filter(c -> c.getModule() == module).findFirst().orElseThrow();
    }

    private ModuleComponent opened(InterfaceScreen gui, Module module) {
        ModuleComponent component = component(gui, module);
        // A right click expands the cell; it is sent only when the cell is not already expanded,
        // as another test may have left it open.
        if (!component.isExpanded()) click(gui, component.getX() + 10, component.getY() + 10, 1);
        assertTrue(component.isExpanded());
        // The extra frame gives the newly shown setting components their positions.
        frame(gui);
        return component;
    }

    private SettingComponent setting(ModuleComponent component, Object setting) {
        // Settings are matched by identity with the module's setting object.
        return component.getSettingComponents().stream().filter(s -> s.getSetting() == setting).findFirst().orElseThrow();
    }

    @Test
    void leftClickTogglesModule() {
        InterfaceScreen gui = open();
        selectTab(gui, ModuleCategory.COMBAT);
        HitCircle module = client.getModuleManager().get(HitCircle.class);
        boolean before = module.isEnabled();
        ModuleComponent component = component(gui, module);
        // The point 10, 10 lies inside the cell; the second click toggles back, so the module ends
        // as it was found.
        click(gui, component.getX() + 10, component.getY() + 10, 0);
        assertNotEquals(before, module.isEnabled());
        click(gui, component.getX() + 10, component.getY() + 10, 0);
        assertEquals(before, module.isEnabled());
    }

    @Test
    void clickUiCellReopensTheGui() {
        InterfaceScreen gui = open();
        selectTab(gui, ModuleCategory.OTHER);
        // The search makes ClickUI's cell visible; clicking it opens a new InterfaceScreen and
        // leaves ClickUI disabled.
        search(gui, "Click");
        ClickUI clickUi = client.getModuleManager().get(ClickUI.class);
        ModuleComponent component = component(gui, clickUi);
        click(gui, component.getX() + 10, component.getY() + 10, 0);
        assertNotSame(gui, assertInstanceOf(InterfaceScreen.class, mc.field_1755));
        assertFalse(clickUi.isEnabled());
    }

    @Test
    void searchTextNarrowsList() {
        InterfaceScreen gui = open();
        selectTab(gui, ModuleCategory.COMBAT);
        frame(gui);
        // The count before searching, on the same tab, is the baseline the filtered list must fall
        // below.
        int all = gui.getScreen().getVisible().size();
        search(gui, "color");
        List<ModuleComponent> visible = gui.getScreen().getVisible();
        assertTrue(visible.size() < all && !visible.isEmpty());
        // Matching is case-insensitive on the module name, and HitColor must be among the results.
        assertTrue(visible.stream().allMatch(c -> c.getModule().getName().toLowerCase().contains("color")));
        assertTrue(visible.stream().anyMatch(c -> c.getModule() instanceof HitColor));
    }

    @Test
    void sliderDragAndModeClickChangeSettingsAndConfig() throws Exception {
        InterfaceScreen gui = open();
        selectTab(gui, ModuleCategory.VISUALS);
        search(gui, "BigHead");
        BigHead bigHead = client.getModuleManager().get(BigHead.class);
        SettingComponent slider = setting(opened(gui, bigHead), bigHead.scale);
        assertInstanceOf(SliderSettingComponent.class, slider);
        // 16 below the component's top is on the slider bar.
        float barY = slider.getY() + 16;
        // The press alone sets the value, before any drag: 5 in from the left end reads as 1.5.
        gui.method_25402(slider.getX() + 5, barY, 0);
        assertEquals(1.5f, bigHead.scale.getValue(), 1e-4);
        // The drag goes through the middle to 5 in from the right end, and the release there
        // leaves 3.0.
        gui.method_25403(slider.getX() + slider.getWidth() / 2, barY, 0, 1, 0);
        gui.method_25403(slider.getX() + slider.getWidth() - 5, barY, 0, 1, 0);
        gui.method_25406(slider.getX() + slider.getWidth() - 5, barY, 0);
        assertEquals(3.0f, bigHead.scale.getValue(), 1e-4);

        selectTab(gui, ModuleCategory.COMBAT);
        search(gui, "HitEffect");
        HitEffect hitEffect = client.getModuleManager().get(HitEffect.class);
        SettingComponent mode = setting(opened(gui, hitEffect), hitEffect.players);
        assertInstanceOf(ModeSettingComponent.class, mode);
        List<String> modes = hitEffect.players.getModes();
        // The expected mode is the next one, wrapping around; with 3 modes at index 2 it is (2 +
        // 1) % 3 = 0, the first.
        String expected = modes.get((hitEffect.players.getIndex() + 1) % modes.size());
        click(gui, mode.getX() + mode.getWidth() / 2, mode.getY() + 18, 0);
        assertEquals(expected, hitEffect.players.getCurrentMode());

        Path file = FabricLoader.getInstance().getConfigDir().resolve("adaptivevisuals").resolve("modules.json");
        JsonObject modules = null;
        // Up to 20 tries, 250 ms apart, each asking for a save and re-reading the file until both
        // new values are in it.
        for (int i = 0; i < 20; i++) {
            client.getConfigManager().saveConfig();
            // Another test may have left a file without modules or with malformed values, and a save
            // within 1 s is skipped.
            try {
                modules = JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonObject("modules");
                if (modules.getAsJsonObject("BigHead").getAsJsonObject("settings").get("Размер").getAsFloat() == 3.0f
                        && expected.equals(modules.getAsJsonObject("HitEffect").getAsJsonObject("settings").get("Игроки").getAsString())) break;
            } catch (Exception e) {
                // not this save yet, or between the renames of a save
            }
            Thread.sleep(250);
        }
        assertEquals(3.0f, modules.getAsJsonObject("BigHead").getAsJsonObject("settings").get("Размер").getAsFloat(), 1e-4);
        assertEquals(expected, modules.getAsJsonObject("HitEffect").getAsJsonObject("settings").get("Игроки").getAsString());
    }

    @Test
    void middleClickBindsKeyThatTogglesThroughEventInput() {
        InterfaceScreen gui = open();
        selectTab(gui, ModuleCategory.COMBAT);
        HitColor module = client.getModuleManager().get(HitColor.class);
        ModuleComponent component = component(gui, module);

        // A middle click starts binding and the next key becomes the bind; Escape while binding
        // clears it to -1 and keeps the screen open.
        click(gui, component.getX() + 10, component.getY() + 10, 2);
        gui.method_25404(GLFW.GLFW_KEY_K, 0, 0);
        assertEquals(GLFW.GLFW_KEY_K, module.getKey());
        click(gui, component.getX() + 10, component.getY() + 10, 2);
        gui.method_25404(GLFW.GLFW_KEY_ESCAPE, 0, 0);
        assertEquals(-1, module.getKey());
        assertSame(gui, mc.field_1755);
        click(gui, component.getX() + 10, component.getY() + 10, 2);
        gui.method_25404(GLFW.GLFW_KEY_K, 0, 0);
        // K ends binding, so this Escape is an ordinary one and closes the GUI.
        gui.method_25404(GLFW.GLFW_KEY_ESCAPE, 0, 0);
        assertNull(mc.field_1755);

        boolean before = module.isEnabled();
        // A release must not toggle the module; only the press below does.
        new EventInput(GLFW.GLFW_KEY_K, GLFW.GLFW_RELEASE).call();
        assertEquals(before, module.isEnabled());
        new EventInput(GLFW.GLFW_KEY_K, GLFW.GLFW_PRESS).call();
        assertNotEquals(before, module.isEnabled());
        // Toggled back and unbound, so later tests find HitColor as before.
        module.toggle();
        module.setKey(-1);
    }

    @Test
    void clickingThemeChangesClientColour() {
        InterfaceScreen gui = open();
        frame(gui);
        int current = TempColor.getClientColor().getRGB();
        Theme theme = null;
        // The first of the first nine themes whose colour differs from the current one, so the
        // click must produce a visible change.
        for (int i = 0; i <= 8 && theme == null; i++) {
            if (Theme.values()[i].getClientColor().getRGB() != current) theme = Theme.values()[i];
        }
        // Theme buttons start 28 below the screen's top and are 22 apart, and 9 more lands inside
        // a button; for ordinal 3 the click is at getY() + 103.
        float buttonY = gui.getY() + 8 + 20 + theme.ordinal() * 22 + 9;
        click(gui, gui.getThemePanel().getX() + gui.getThemePanel().getWidth() / 2, buttonY, 0);
        assertEquals(theme.getClientColor().getRGB(), TempColor.getClientColor().getRGB());
        // The client colour and the ClientTheme setting must both hold the picked theme's colour.
        assertEquals(theme.getClientColor().getRGB(), client.getModuleManager().get(ClientTheme.class).clientColor.getColor().getRGB());
        assertFalse(current == TempColor.getClientColor().getRGB());
    }
}
