/*
 * Draws a 27-slot preview of the contents of a stack whose item's block is a `class_2480`, at a
 * given screen position. `renderShulkerTooltip` returns early unless a player and world exist, the
 * stack passes its empty check and the block matches. It then prepares the blur and copies the
 * contents into a fixed 27-entry list. The Interface module's shulker UI flag chooses between a
 * blurred custom panel and a tinted texture panel. Both renderers keep the panel on screen with a
 * 5-pixel margin, push the matrix stack and shift it 400 along z, lay items out nine per row, and
 * pop the matrix when done.
 */
package ua.zalnovex.client.modules.impl.visuals;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_10142;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2480;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_9288;
import net.minecraft.class_9334;

import org.joml.Matrix4f;

import ua.zalnovex.Client;
import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.api.render.rect.impl.Blur;
import ua.zalnovex.api.util.color.ColorUtility;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;
import ua.zalnovex.client.modules.impl.other.Interface;

@ModuleInfo(name = "ShulkerVisible", category = ModuleCategory.PLAYER, description = "Показывает содержимое шалкера")
public class ShulkerVisible extends ua.zalnovex.client.modules.Module {

    /**
     * Texture that `renderShulkerBackground` binds; only the default panel uses it.
     */
    private static final class_2960 SHULKER_TOOLTIP =
            class_2960.method_60655("adaptivevisuals", "textures/inventory/shulker_box_tooltip.png");

    /**
     * One Blur kept for the module's lifetime; `setup` runs on every tooltip call, though only the
     * custom panel draws with it.
     */
    private final Blur blur = new Blur();

    /**
     * Returns false when the Interface module is not found, is disabled or has its shulker UI
     * option off, and in each of those cases the default panel is drawn.
     */
    private boolean isCustomUIEnabled() {
        Interface interfaceModule = Client.getInstance().getModuleManager().get(Interface.class);
        return interfaceModule != null && interfaceModule.isEnabled() && interfaceModule.isShulkerUIEnabled();
    }

    public void renderShulkerTooltip(class_332 context, class_1799 stack, int x, int y) {
        if (mc.field_1724 == null || mc.field_1687 == null) return;
        if (stack == null || stack.method_7960()) return;

        // `renderShulkerBackground` casts the block to `class_2480` without checking, so this
        // guard must stay ahead of both renderers.
        if (!(class_2248.method_9503(stack.method_7909()) instanceof class_2480)) return;
        blur.setup();
        // Always holds exactly 27 entries, so the renderers can index slots 0 to 26 directly.
        List<class_1799> items = getShulkerContents(stack);


        if (isCustomUIEnabled()) {
            renderCustomInventoryShulkerUI(context, stack, items, x, y);
        } else {
            renderDefaultInventoryShulkerUI(context, stack, items, x, y);
        }
    }

    private void renderCustomInventoryShulkerUI(class_332 context, class_1799 stack, List<class_1799> items,
                                                int x, int y) {
        class_4587 matrices = context.method_51448();

        int screenWidth = mc.method_22683().method_4486();
        int screenHeight = mc.method_22683().method_4502();

        // A 9 by 3 grid of 18-pixel slots gives 162 by 54 of content, and 6 pixels of padding on
        // each side make a 174 by 66 panel.
        int padding = 6;
        int slotSize = 18;
        int cols = 9;
        int rows = 3;

        int contentWidth = cols * slotSize;
        int contentHeight = rows * slotSize;
        int bgWidth = contentWidth + padding * 2;
        int bgHeight = contentHeight + padding * 2;

        // Example: with screen width 400 and x 300, 300 + 174 = 474 exceeds 400, so x becomes 400
        // - 174 - 5 = 221. The lower bound of 5 is applied last, so on a screen narrower than the
        // panel it overflows right or bottom rather than left or top.
        if (x + bgWidth > screenWidth) {
            x = screenWidth - bgWidth - 5;
        }

        if (y + bgHeight > screenHeight) {
            y = screenHeight - bgHeight - 5;
        }
        if (x < 5) x = 5;
        if (y < 5) y = 5;


        // This push must stay paired with the pop after the loop, or the z offset of 400 leaks
        // into whatever renders next.
        matrices.method_22903();
        matrices.method_46416(0, 0, 400);

        Color bgColor = TempColor.getModuleBackground().alpha(1f).getColor();
        Color outlineColor = TempColor.getClientColor().alpha(0.28f).getColor();

        blur.render(ShapeProperties.create(matrices, x, y, bgWidth, bgHeight)
                .round(6.5f)
                .softness(1.5f)
                .thickness(2.5f)
                .outlineColor(outlineColor.getRGB())
                .color(bgColor.getRGB())
                .build());


        float startX = x + padding;
        float startY = y + padding;
        float posX = startX;
        float posY = startY;

        for (int i = 0; i < Math.min(items.size(), 27); i++) {
            class_1799 item = items.get(i);

            // Each backdrop is 17 pixels square at an 18-pixel pitch, leaving a 1-pixel gap, and
            // the item is drawn 1 pixel inside it.
            int slotBgColor = ColorUtility.getColor(0, 0, 0, 80);
            rectangle.render(ShapeProperties.create(matrices, posX, posY, slotSize - 1, slotSize - 1)
                    .round(2)
                    .color(slotBgColor)
                    .build());

            if (!item.method_7960()) {
                context.method_51427(item, (int) posX + 1, (int) posY + 1);
                context.method_51431(mc.field_1772, item, (int) posX + 1, (int) posY + 1);
            }

            posX += slotSize;

            // After every ninth slot the column resets and the row advances: when i is 8, the next
            // item lands at startX, startY + 18.
            if ((i + 1) % 9 == 0) {
                posX = startX;
                posY += slotSize;
            }
        }

        matrices.method_22909();
    }

    private void renderDefaultInventoryShulkerUI(class_332 context, class_1799 stack, List<class_1799> items,
                                                 int x, int y) {
        int screenWidth = mc.method_22683().method_4486();
        int screenHeight = mc.method_22683().method_4502();
        // A fixed 176 by 68 panel with no per-slot backdrops; the tinted texture supplies the slot
        // art.
        int bgWidth = 176;
        int bgHeight = 68;
        if (x + bgWidth > screenWidth) {
            x = screenWidth - bgWidth - 5;
        }

        if (y + bgHeight > screenHeight) {
            y = screenHeight - bgHeight - 5;
        }

        if (x < 5) x = 5;
        if (y < 5) y = 5;

        // Blending is on while the textured quad and items draw and is turned off again after the
        // matrix pop.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        context.method_51448().method_22903();
        context.method_51448().method_46416(0, 0, 400);

        renderShulkerBackground(context, stack, x, y, bgWidth, bgHeight);

        float slotSize = 18f;
        // Items are inset 8 pixels from the panel corner and drawn with no extra offset, unlike
        // the custom panel.
        float startX = x + 8;
        float startY = y + 8;

        float posX = startX;
        float posY = startY;

        for (int i = 0; i < Math.min(items.size(), 27); i++) {
            class_1799 item = items.get(i);

            if (!item.method_7960()) {
                context.method_51427(item, (int) posX, (int) posY);
                context.method_51431(mc.field_1772, item, (int) posX, (int) posY);
            }

            posX += slotSize;

            if ((i + 1) % 9 == 0) {
                posX = startX;
                posY += slotSize;
            }
        }

        context.method_51448().method_22909();
        RenderSystem.disableBlend();
    }

    private void renderShulkerBackground(class_332 context, class_1799 stack, int x, int y, int width, int height) {
        class_2480 shulkerBlock = (class_2480) class_2248.method_9503(stack.method_7909());
        // When `method_10528` returns null, a fixed tint of 138, 93, 150 is used instead.
        class_1767 color = shulkerBlock.method_10528();

        int shulkerColor;
        if (color != null) {
            // Splits the packed 0xRRGGBB value into channels and repacks them with full alpha.
            int rgb = color.method_16357();
            int r = (rgb >> 16) & 0xFF;
            int g = (rgb >> 8) & 0xFF;
            int b = rgb & 0xFF;
            shulkerColor = ColorUtility.getColor(r, g, b, 255);
        } else {
            shulkerColor = ColorUtility.getColor(138, 93, 150, 255);
        }

        // The texture on unit 0 and the shader must both be set before the buffer is built,
        // because the draw call below uses both.
        RenderSystem.setShaderTexture(0, SHULKER_TOOLTIP);
        RenderSystem.setShader(class_10142.field_53880);

        Matrix4f matrix = context.method_51448().method_23760().method_23761();

        // A quad in position, texture and colour format; the four vertices below go bottom-left,
        // bottom-right, top-right, top-left.
        class_287 buffer = class_289.method_1348().method_60827(
                class_293.class_5596.field_27382,
                class_290.field_1575);

        int r = ColorUtility.red(shulkerColor);
        int g = ColorUtility.green(shulkerColor);
        int b = ColorUtility.blue(shulkerColor);
        int a = 255;

        float x1 = x;
        float y1 = y;
        float x2 = x + width;
        float y2 = y + height;

        // 11/16 equals 176/256 and 17/64 equals 68/256, so the sampled region has the same ratios
        // to 256 as the panel's 176 by 68 size.
        float texWidth = 11f / 16f;
        float texHeight = 17f / 64f;

        buffer.method_22918(matrix, x1, y2, 0.0f).method_22913(0.0f, texHeight).method_1336(r, g, b, a);
        buffer.method_22918(matrix, x2, y2, 0.0f).method_22913(texWidth, texHeight).method_1336(r, g, b, a);
        buffer.method_22918(matrix, x2, y1, 0.0f).method_22913(texWidth, 0.0f).method_1336(r, g, b, a);
        buffer.method_22918(matrix, x1, y1, 0.0f).method_22913(0.0f, 0.0f).method_1336(r, g, b, a);

        class_286.method_43433(buffer.method_60800());
    }

    private List<class_1799> getShulkerContents(class_1799 shulkerStack) {
        // Every slot starts as `class_1799.field_8037`, so slots the container does not fill stay
        // empty.
        List<class_1799> items = new ArrayList<>();

        for (int i = 0; i < 27; i++) {
            items.add(class_1799.field_8037);
        }

        // When the stack has no `field_49622` component, the list returned is all 27 placeholders.
        class_9288 container = shulkerStack.method_57824(class_9334.field_49622);
        if (container != null) {
            int index = 0;
            // Every slot in order, empty ones included, so each item keeps its own slot.
            for (class_1799 stack : container.method_57489().toList()) {
                // Entries beyond the 27th are skipped, but the loop still walks the whole stream.
                if (index < 27) {
                    items.set(index, stack.method_7972());
                    index++;
                }
            }
        }

        return items;
    }
}
