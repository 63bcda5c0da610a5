/*
 * Draws the scoreboard objective that method_1189 returns for class_8646.field_45157 as a
 * draggable panel. Its position lives in ScoreboardDragHelper's static state, not in this object.
 * On each frame it passes the screen size to the helper and processes mouse edges. It then
 * filters, sorts and caps the entries at 15, sizes the panel from its widest line, places the
 * panel at a default spot while the coordinates are negative, and draws the title and the lines.
 * While NameProtect is enabled, each line's text tree is rebuilt with the real name swapped for
 * the fake one before drawing.
 */
package ua.zalnovex.client.modules.impl.other.interfaces;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_5250;
import net.minecraft.class_7417;
import net.minecraft.class_8646;
import net.minecraft.class_8828;
import net.minecraft.class_9011;

import org.lwjgl.glfw.GLFW;

import ua.zalnovex.Client;
import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.events.impl.render.EventRender2D;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.api.render.rect.impl.UIBackground;
import ua.zalnovex.client.modules.impl.other.NameProtect;
import ua.zalnovex.client.modules.impl.other.interfaces.api.UIElement;
import ua.zalnovex.client.util.helper.ScoreboardDragHelper;

public class ScoreboardUI implements UIElement, QuickImports {
    /**
     * Holds the previous left-button state, so a drag starts and stops only on press and release
     * edges.
     */
    private boolean wasMousePressed = false;
    private final UIBackground uiBackground = new UIBackground();

    @Override
    public void render(EventRender2D eventRender2D) {
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        uiBackground.setup();
        class_269 scoreboard = mc.field_1687.method_8428();
        if (scoreboard == null) return;

        class_266 objective = scoreboard.method_1189(class_8646.field_45157);
        if (objective == null) return;

        int scaledWidth = mc.method_22683().method_4486();
        int scaledHeight = mc.method_22683().method_4502();

        ScoreboardDragHelper.setScreenSize(scaledWidth, scaledHeight);

        // Dragging runs before this frame's panel size is computed and stored by setLastSize, and
        // it runs even on frames that draw nothing because no entries are left.
        handleDragging();

        Collection<class_9011> scoreboardEntries = scoreboard.method_1184(objective);
        // Entries where method_55385 is true are dropped. The rest are sorted by comp_2128 in
        // descending order, ties by comp_2127 in ascending order, and the first 15 are kept.
        // Values 10, 5 ("b") and 5 ("a") order as 10, "a", "b".
        List<class_9011> entries = scoreboardEntries.stream()
                .filter(entry -> !entry.method_55385())
                .sorted((a, b) -> {
                    if (a.comp_2128() != b.comp_2128()) {
                        return Integer.compare(b.comp_2128(), a.comp_2128());
                    }
                    return a.comp_2127().compareTo(b.comp_2127());
                })
                .limit(15)
                .toList();

        if (entries.isEmpty()) return;

        // The loop below walks this reversed copy from its end, so lines are drawn in the sorted
        // order, with the highest value at the top.
        List<class_9011> reversedEntries = Lists.reverse(new ArrayList<>(entries));

        class_2561 titleText = objective.method_1114();
        int titleWidth = mc.field_1772.method_27525(titleText);

        // The width starts at the bare title width; each entry adds 6 to its text width.
        int maxEntryWidth = titleWidth;
        for (class_9011 entry : entries) {
            class_268 team = scoreboard.method_1164(entry.comp_2127());
            class_2561 entryText = class_268.method_1142(team, class_2561.method_43470(entry.comp_2127()));
            // A non-null comp_2129 replaces the team-formatted name.
            class_2561 displayText = entry.comp_2129() != null ? entry.comp_2129() : entryText;
            int entryWidth = mc.field_1772.method_27525(displayText) + 6;
            maxEntryWidth = Math.max(maxEntryWidth, entryWidth);
        }

        float padding = 5;
        float width = maxEntryWidth + (padding * 2);
        float lineHeight = mc.field_1772.field_2000 + 2;
        // The height is a title line, one line per entry, the 5 padding and 2 extra. With a
        // field_2000 of 9, lineHeight is 11, and five entries give 11 + 55 + 7 = 73.
        float height = lineHeight + (entries.size() * lineHeight) + padding + 2;

        ScoreboardDragHelper.setLastSize(width, height);

        // A negative coordinate counts as unset. It defaults to 5 pixels from the right edge, so a
        // 480 screen and a 100-pixel panel give x = 375, and to the vertical centre.
        if (ScoreboardDragHelper.getScoreboardX() < 0) {
            ScoreboardDragHelper.setScoreboardX(scaledWidth - width - 5);
        }
        if (ScoreboardDragHelper.getScoreboardY() < 0) {
            ScoreboardDragHelper.setScoreboardY(scaledHeight / 2f - height / 2f);
        }

        float x = ScoreboardDragHelper.getScoreboardX();
        float y = ScoreboardDragHelper.getScoreboardY();

        Color bgColor = TempColor.getModuleBackground().alpha(1).getColor();
        Color outlineColor = TempColor.getClientColor().alpha(0.28f).getColor();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        uiBackground.render(ShapeProperties.create(eventRender2D.getDrawContext().method_51448(), x, y, width, height)
                .round(6.5f).softness(1.5f).thickness(2.5f)
                .outlineColor(outlineColor.getRGB())
                .color(bgColor.getRGB())
                .build());
        RenderSystem.disableBlend();

        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        int titleColor = TempColor.getClientColor().getRGB();

        // The title is centred across the panel width; the entry lines start at the left padding.
        float titleX = x + (width - titleWidth) / 2f;
        float titleY = y + padding;

        eventRender2D.getDrawContext().method_51439(
                mc.field_1772,
                titleText,
                (int)titleX,
                (int)titleY,
                titleColor,
                true
        );

        float entryY = y + padding + lineHeight;
        for (int i = reversedEntries.size() - 1; i >= 0; i--) {
            class_9011 entry = reversedEntries.get(i);
            class_268 team = scoreboard.method_1164(entry.comp_2127());
            class_2561 entryText = class_268.method_1142(team, class_2561.method_43470(entry.comp_2127()));
            class_2561 displayText = entry.comp_2129() != null ? entry.comp_2129() : entryText;

            // The module is looked up again for every line.
            NameProtect nameProtect = Client.getInstance().getModuleManager().get(NameProtect.class);
            if (nameProtect != null && nameProtect.isEnabled()) {
                String realName = nameProtect.getRealName();
                String fakeName = nameProtect.getFakeName();
                // The empty check matters because contains("") is true for any string, so without
                // it every line would be rebuilt.
                if (!realName.isEmpty() && displayText.getString().contains(realName)) {
                    displayText = replaceInText(displayText, realName, fakeName);
                }
            }

            eventRender2D.getDrawContext().method_51439(
                    mc.field_1772,
                    displayText,
                    (int)(x + padding),
                    (int)entryY,
                    0xFFFFFFFF,
                    true
            );

            entryY += lineHeight;
        }

        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }

    /**
     * Walks the text tree recursively. A node whose literal holds the name becomes a new literal
     * with the name replaced, keeping its style, and its siblings are processed in turn. Parents
     * without a match are rebuilt so names in their children still get replaced. A leaf without a
     * match is returned unchanged.
     */
    private class_2561 replaceInText(class_2561 text, String realName, String fakeName) {
        class_7417 content = text.method_10851();

        if (content instanceof class_8828.class_2585 literal) {
            String originalText = literal.comp_737();
            if (originalText.contains(realName)) {
                class_5250 result = class_2561.method_43470(originalText.replace(realName, fakeName))
                        .method_10862(text.method_10866());

                for (class_2561 sibling : text.method_10855()) {
                    result.method_10852(replaceInText(sibling, realName, fakeName));
                }

                return result;
            }
        }

        if (!text.method_10855().isEmpty()) {
            // A copy keeps the node's own content and style (a team colour on an empty root); its
            // siblings are rebuilt below.
            class_5250 result = text.method_27661();
            result.method_10855().clear();

            // Reached only when the literal lacks the name; a non-empty literal replaces the copy
            // with a plain literal in the same style.
            if (content instanceof class_8828.class_2585 literal) {
                String originalText = literal.comp_737();
                if (!originalText.isEmpty()) {
                    result = class_2561.method_43470(originalText).method_10862(text.method_10866());
                }
            }

            for (class_2561 sibling : text.method_10855()) {
                result.method_10852(replaceInText(sibling, realName, fakeName));
            }

            return result;
        }

        return text;
    }

    private void handleDragging() {
        // With no screen open, any drag ends and the edge state resets, so the first press after a
        // screen opens counts as a new edge.
        if (mc.field_1755 == null) {
            if (ScoreboardDragHelper.isDragging()) {
                ScoreboardDragHelper.stopDragging();
            }
            wasMousePressed = false;
            return;
        }

        double mouseX = mc.field_1729.method_1603() * mc.method_22683().method_4486() / mc.method_22683().method_4480();
        double mouseY = mc.field_1729.method_1604() * mc.method_22683().method_4502() / mc.method_22683().method_4507();
        boolean isMousePressed = GLFW.glfwGetMouseButton(mc.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;

        // startDragging gets every press edge; this method does no hit test of its own.
        if (isMousePressed && !wasMousePressed) {
            ScoreboardDragHelper.startDragging(mouseX, mouseY);
        } else if (!isMousePressed && wasMousePressed) {
            ScoreboardDragHelper.stopDragging();
        }

        // While a drag is active, the helper gets the cursor on every frame.
        if (ScoreboardDragHelper.isDragging()) {
            ScoreboardDragHelper.updatePosition(mouseX, mouseY);
        }

        wasMousePressed = isMousePressed;
    }
}
