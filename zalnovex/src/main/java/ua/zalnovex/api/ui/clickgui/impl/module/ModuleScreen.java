/*
 * On first init the page finds its own category and wraps that category's modules in
 * ModuleComponents; every init then clears the bind, the hover and the scroll. layout runs before
 * each render and each click. It filters modules by server annotation and search text, then packs
 * the rest into two columns shifted by scroll. Input that misses a header goes to the rows of
 * expanded visible modules.
 */
package ua.zalnovex.api.ui.clickgui.impl.module;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import net.minecraft.class_332;

import org.lwjgl.glfw.GLFW;

import ua.zalnovex.Client;
import ua.zalnovex.api.ui.clickgui.InterfaceScreen;
import ua.zalnovex.api.ui.clickgui.ModuleComponent;
import ua.zalnovex.api.ui.clickgui.api.MenuScreen;
import ua.zalnovex.api.ui.clickgui.api.SettingComponent;
import ua.zalnovex.api.ui.clickgui.impl.settings.TextSettingComponent;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ServerModule;
import ua.zalnovex.client.servers.ServerDetector;

/**
 * The page of one category: its modules in two columns right of the sidebar, narrowed by the
 * sidebar's search text. Left click toggles a module, right click opens or closes its settings,
 * middle click waits for a key to bind (Escape clears the bind).
 * Built while ModuleCategory loads, so the category and its modules are looked up on the first
 * init only.
 */
@Getter
public class ModuleScreen extends MenuScreen {
    private static final float PADDING = 6f;

    private ModuleCategory category;
    private final List<ModuleComponent> components = new ArrayList<>();
    /**
     * Recomputed by every layout; holds the components that pass both filters, in module order.
     */
    private final List<ModuleComponent> visible = new ArrayList<>();
    private ModuleComponent hovered, binding;
    private float scroll, maxScroll;

    @Override
    public void init() {
        // category is null only before the first init, so the lookup and the building of
        // components run once.
        if (category == null) {
            for (ModuleCategory value : ModuleCategory.values()) {
                if (value.getScreen() == this) category = value;
            }
            for (Module module : Client.getInstance().getModuleManager().getModules()) {
                if (module.getCategory() == category) components.add(new ModuleComponent(module));
            }
        }
        components.forEach(ModuleComponent::init);
        binding = null;
        hovered = null;
        scroll = 0;
        layout();
    }

    /**
     * Places the modules that pass the search in the shorter of two columns, from the GUI's current
     * position and sidebar width.
     */
    private void layout() {
        InterfaceScreen gui = getClickGUI();
        // Page bounds come from the GUI: with a GUI x of 310 and a 99.5 sidebar, x = 409.5 and
        // width = 380 - 99.5 = 280.5.
        x = gui.getX() + gui.getSidebarWidth();
        y = gui.getY() + 24.5f;
        width = gui.getWidth() - gui.getSidebarWidth();
        height = gui.getHeight() - 24.5f;

        // Both sides are lower-cased, so matching ignores case; an empty search matches every
        // name.
        String search = InterfaceScreen.getSidebar().getSearchText().toLowerCase();
        visible.clear();
        for (ModuleComponent component : components) {
            Module module = component.getModule();
            ServerModule serverModule = module.getClass().getAnnotation(ServerModule.class);
            // A module annotated with ServerModule is hidden unless ServerDetector reports its
            // server as the current one.
            if (serverModule != null && !ServerDetector.isCurrentServer(serverModule.server())) continue;
            if (module.getName().toLowerCase().contains(search)) visible.add(component);
        }

        // Three paddings are taken out, for the left edge, the middle gap and the right edge: a
        // width of 280.5 gives (280.5 - 18) / 2 = 131.25 per column.
        float columnWidth = (width - PADDING * 3) / 2f;
        float[] columns = {0, 0};
        for (ModuleComponent component : visible) {
            // A card goes to the right column only when that column is strictly shorter, so ties
            // fill the left first.
            int column = columns[1] < columns[0] ? 1 : 0;
            component.setX(x + PADDING + column * (columnWidth + PADDING));
            component.setY(y + PADDING + columns[column] - scroll);
            component.setWidth(columnWidth);
            columns[column] += component.computeHeight() + PADDING;
        }
        // The tallest column plus the bottom padding, less the page height, floored at 0: columns
        // of 300 and 250 in a 215.5-high page give 300 + 6 - 215.5 = 90.5.
        maxScroll = Math.max(0, Math.max(columns[0], columns[1]) + PADDING - height);
        // Pulls scroll back when the content shrinks, as after a narrower search or a collapse.
        scroll = Math.min(scroll, maxScroll);
    }

    @Override
    public void render(class_332 context, int mouseX, int mouseY, float partialTicks) {
        // Laid out every frame, so cards follow the sidebar animation, search edits and opening or
        // closing.
        layout();
        hovered = null;
        context.method_44379((int) x, (int) y, (int) (x + width), (int) (y + height));
        for (ModuleComponent component : visible) {
            // A header counts as hovered only while the mouse is also inside the page.
            if (isHovered(x, y, width, height, mouseX, mouseY) && component.isHeaderHovered(mouseX, mouseY)) hovered = component;
            component.render(context, mouseX, mouseY, partialTicks);
        }
        context.method_44380();
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button) {
        layout();
        boolean inside = isHovered(x, y, width, height, mouseX, mouseY);
        // A copy: Click UI's toggle opens a new GUI, whose init rebuilds the visible list.
        for (ModuleComponent component : List.copyOf(visible)) {
            if (inside && component.isHeaderHovered(mouseX, mouseY)) {
                switch (button) {
                    case 0 -> component.getModule().toggle();
                    case 1 -> component.setExpanded(!component.isExpanded());
                    case 2 -> {
                        if (binding != null) binding.setBinding(false);
                        // Middle-clicking the module already waiting cancels the bind;
                        // middle-clicking another module moves the marker to it.
                        binding = binding == component ? null : component;
                        if (binding != null) binding.setBinding(true);
                    }
                }
            } else if (component.isExpanded()) {
                // Clicks that miss every header, including clicks outside the page, reach the rows
                // of every expanded visible module; each row does its own hit test.
                component.getSettingComponents().forEach(setting -> setting.mouseClicked(mouseX, mouseY, button));
            }
        }
    }

    @Override
    public void mouseReleased(double mouseX, double mouseY, int button) {
        forSettings(setting -> setting.mouseReleased(mouseX, mouseY, button));
    }

    @Override
    public void mouseDragged(double mouseX, double mouseY, int button) {
        forSettings(setting -> setting.mouseDragged(mouseX, mouseY, button));
    }

    @Override
    public void mouseScrolled(double mouseX, double mouseY, double amount) {
        if (isHovered(x, y, width, height, mouseX, mouseY)) {
            // A positive amount lowers scroll by 15 per unit: scroll 40 with amount -1 becomes 55,
            // clamped to 0..maxScroll.
            scroll = (float) Math.max(0, Math.min(maxScroll, scroll - amount * 15));
        }
    }

    @Override
    public void keyPressed(int keyCode, int scanCode, int modifiers) {
        if (binding != null) {
            // The first key after a middle click becomes the bind, and Escape stores -1. Marking
            // the config dirty gets the bind saved, and returning keeps the key from the rows.
            binding.getModule().setKey(keyCode == GLFW.GLFW_KEY_ESCAPE ? -1 : keyCode);
            Client.getInstance().getConfigManager().markDirty();
            binding.setBinding(false);
            binding = null;
            return;
        }
        forSettings(setting -> setting.keyPressed(keyCode, scanCode, modifiers));
    }

    @Override
    public void charTyped(char codePoint, int modifiers) {
        forSettings(setting -> setting.charTyped(codePoint, modifiers));
    }

    /**
     * True while a key bind or a text field takes the keyboard, so Escape must not close the GUI.
     */
    public boolean isTyping() {
        if (binding != null) return true;
        for (ModuleComponent component : components) {
            if (!component.isExpanded()) continue;
            for (SettingComponent setting : component.getSettingComponents()) {
                if (setting instanceof TextSettingComponent text && text.isFocused()) return true;
            }
        }
        return false;
    }

    private void forSettings(java.util.function.Consumer<SettingComponent> action) {
        for (ModuleComponent component : visible) {
            if (component.isExpanded()) component.getSettingComponents().forEach(action);
        }
    }

    private InterfaceScreen getClickGUI() {
        // Assumes the current screen is the click GUI; layout calls this, so init and render need
        // that too.
        return (InterfaceScreen) mc.field_1755;
    }
}
