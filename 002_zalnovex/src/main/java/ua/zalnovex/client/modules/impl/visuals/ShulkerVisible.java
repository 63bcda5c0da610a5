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
import ua.zalnovex.client.modules.impl.environment.Interface;

@ModuleInfo(name = "ShulkerVisible", category = ModuleCategory.PLAYER, description = "Показывает содержимое шалкера")
public class ShulkerVisible extends ua.zalnovex.client.modules.Module {

    /**
     * Texture under the "adaptivevisuals" namespace; only the default background samples it, and
     * only its top-left 176x68 region.
     */
    private static final class_2960 SHULKER_TOOLTIP = class_2960.method_60655("adaptivevisuals", "textures/inventory/shulker_box_tooltip.png");
    private final Blur blur = new Blur();

    /**
     * Custom layout needs the Interface module to be present, enabled and to have its shulker
     * option on; otherwise the textured default is used.
     */
    private boolean isCustomUIEnabled() {
        Interface interfaceModule = Client.getInstance().getModuleManager().get(Interface.class);
        return interfaceModule != null && interfaceModule.isEnabled() && interfaceModule.isShulkerUIEnabled();
    }

    /**
     * Draws nothing unless a player and world exist and the stack's item maps to a class_2480
     * block; renderShulkerBackground relies on that check for its cast.
     */
    public void renderShulkerTooltip(class_332 context, class_1799 stack, int x, int y) {
        if (mc.field_1724 == null || mc.field_1687 == null) return;
        if (stack == null || stack.method_7960()) return;
        if (!(class_2248.method_9503(stack.method_7909()) instanceof class_2480)) return;

        // Runs on every call, even when the default branch draws no blur.
        blur.setup();

        // Always 27 entries, so both layouts can index a fixed 9x3 grid.
        List<class_1799> items = getShulkerContents(stack);

        if (isCustomUIEnabled()) {
            renderCustomInventoryShulkerUI(context, stack, items, x, y);
        } else {
            renderDefaultInventoryShulkerUI(context, stack, items, x, y);
        }
    }

    /**
     * 9 columns x 3 rows of 18px slots give 162x54 content; 6px padding on each side makes a
     * 174x66 box.
     */
    private void renderCustomInventoryShulkerUI(class_332 context, class_1799 stack, List<class_1799> items, int x, int y) {
        class_4587 matrices = context.method_51448();

        int screenWidth = mc.method_22683().method_4486();
        int screenHeight = mc.method_22683().method_4502();

        int padding = 6;
        int slotSize = 18;
        int cols = 9;
        int rows = 3;

        int contentWidth = cols * slotSize;
        int contentHeight = rows * slotSize;
        int bgWidth = contentWidth + padding * 2;
        int bgHeight = contentHeight + padding * 2;

        // Overflow right or bottom pulls the box in with a 5px margin; the later left/top clamps
        // win on a screen smaller than the box. Example: width 150, box 174 gives x = -29, then 5.
        if (x + bgWidth > screenWidth) x = screenWidth - bgWidth - 5;
        if (y + bgHeight > screenHeight) y = screenHeight - bgHeight - 5;
        if (x < 5) x = 5;
        if (y < 5) y = 5;

        // Pushed here and popped at the end so the 400 z offset affects only this tooltip; the
        // push and pop must stay paired.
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
                .build()
        );


        float startX = x + padding;
        float startY = y + padding;
        float posX = startX;
        float posY = startY;

        for (int i = 0; i < Math.min(items.size(), 27); i++) {
            class_1799 item = items.get(i);

            int slotBgColor = ColorUtility.getColor(0, 0, 0, 80);
            // Each slot is 17x17 on an 18px step, leaving a 1px gap; items sit at +1 to centre in
            // it.
            rectangle.render(ShapeProperties.create(matrices, posX, posY, slotSize - 1, slotSize - 1)
                    .round(2f)
                    .color(slotBgColor)
                    .build()
            );

            if (!item.method_7960()) {
                // The second call draws at the same spot and takes the font as well.
                context.method_51427(item, (int) posX + 1, (int) posY + 1);
                context.method_51431(mc.field_1772, item, (int) posX + 1, (int) posY + 1);
            }

            posX += slotSize;
            // Wrap to the next row after every ninth slot.
            if ((i + 1) % 9 == 0) {
                posX = startX;
                posY += slotSize;
            }
        }

        matrices.method_22909();
    }

    /**
     * The 176x68 size must match the texture region mapped in renderShulkerBackground, or the art
     * stretches.
     */
    private void renderDefaultInventoryShulkerUI(class_332 context, class_1799 stack, List<class_1799> items, int x, int y) {
        int screenWidth = mc.method_22683().method_4486();
        int screenHeight = mc.method_22683().method_4502();

        int bgWidth = 176;
        int bgHeight = 68;

        if (x + bgWidth > screenWidth) x = screenWidth - bgWidth - 5;
        if (y + bgHeight > screenHeight) y = screenHeight - bgHeight - 5;
        if (x < 5) x = 5;
        if (y < 5) y = 5;

        // Blending is turned on before the matrix push and turned off only after the pop.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        context.method_51448().method_22903();
        context.method_51448().method_46416(0, 0, 400);

        renderShulkerBackground(context, stack, x, y, bgWidth, bgHeight);

        float slotSize = 18;
        // An 8px inset from the box corner; no per-slot rectangles are drawn here.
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


    private void renderShulkerBackground(class_332 context, class_1799 shulkerStack, int x, int y, int width, int height) {
        class_2480 shulkerBlock = (class_2480) class_2248.method_9503(shulkerStack.method_7909());
        // A null dye colour falls back to the fixed tint 138,93,150 below.
        class_1767 color = shulkerBlock.method_10528();

        int shulkerColor;
        if (color != null) {
            int rgb = color.method_16357();
            // Unpacks 0xRRGGBB; for example 0x3C44AA gives r=60, g=68, b=170.
            int r = (rgb >> 16) & 0xFF;
            int g = (rgb >> 8) & 0xFF;
            int b = rgb & 0xFF;
            shulkerColor = ColorUtility.getColor(r, g, b, 255);
        } else {
            shulkerColor = ColorUtility.getColor(138, 93, 150, 255);
        }

        RenderSystem.setShaderTexture(0, SHULKER_TOOLTIP);
        RenderSystem.setShader(class_10142.field_53880);

        Matrix4f matrix = context.method_51448().method_23760().method_23761();

        // A quad buffer with position, texture and colour per vertex; the three calls on each
        // vertex must follow that order.
        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1575);

        int r = ColorUtility.red(shulkerColor);
        int g = ColorUtility.green(shulkerColor);
        int b = ColorUtility.blue(shulkerColor);
        int a = 255;

        float x1 = x;
        float y1 = y;
        float x2 = x + width;
        float y2 = y + height;

        // Background occupies the 176x68 region of a 256x256 texture
        float texWidth = 176f / 256f;
        // 176/256 = 0.6875 and 68/256 = 0.265625, so the box maps one-to-one onto that region.
        float texHeight = 68f / 256f;

        // Vertices go bottom-left, bottom-right, top-right, top-left, each tinted with the same
        // opaque colour.
        buffer.method_22918(matrix, x1, y2, 0).method_22913(0f, texHeight).method_1336(r, g, b, a);
        buffer.method_22918(matrix, x2, y2, 0).method_22913(texWidth, texHeight).method_1336(r, g, b, a);
        buffer.method_22918(matrix, x2, y1, 0).method_22913(texWidth, 0f).method_1336(r, g, b, a);
        buffer.method_22918(matrix, x1, y1, 0).method_22913(0f, 0f).method_1336(r, g, b, a);

        class_286.method_43433(buffer.method_60800());
    }

    /**
     * Pre-fills 27 empty stacks, so a missing container component yields an all-empty grid.
     * Entries past 27 are dropped, and each kept stack is copied.
     */
    private List<class_1799> getShulkerContents(class_1799 shulkerStack) {
        List<class_1799> items = new ArrayList<>();

        for (int i = 0; i < 27; i++) {
            items.add(class_1799.field_8037);
        }

        class_9288 container = shulkerStack.method_57824(class_9334.field_49622);
        if (container != null) {
            int index = 0;
            // Every slot in order, empty ones included, so each item keeps its own slot.
            for (class_1799 stack : container.method_57489().toList()) {
                if (index < 27) {
                    items.set(index, stack.method_7972());
                    index++;
                }
            }
        }

        return items;
    }
}
