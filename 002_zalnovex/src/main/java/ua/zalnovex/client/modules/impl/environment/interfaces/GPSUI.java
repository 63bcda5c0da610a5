/*
 * Draws a draggable HUD panel with a GPS header and, when a target position is set, a row showing
 * its coordinates and horizontal distance, plus an arrow circling the screen centre that points
 * toward it. setTarget and clearTarget write targetPos, and render reads it each frame to decide
 * whether to draw the row and the arrow. While the current screen is a class_408, the panel shows
 * even without a target, and handleDragging moves it with the left mouse button. posX, posY and
 * width are shared by drawing and hit testing, so the drag area follows the width from the last
 * render.
 */
package ua.zalnovex.client.modules.impl.environment.interfaces;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_7833;

import org.lwjgl.glfw.GLFW;

import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.events.impl.render.EventRender2D;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.render.font.Fonts;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.api.render.rect.impl.Blur;
import ua.zalnovex.api.util.color.ColorUtility;
import ua.zalnovex.api.util.render.RenderUtility;
import ua.zalnovex.client.modules.impl.environment.interfaces.api.UIElement;

@Getter
@Setter
public class GPSUI implements UIElement, QuickImports {
    /**
     * Null means no target. In that state the panel is drawn only while a class_408 screen is
     * open, and the coordinate row and arrow are skipped.
     */
    private class_2338 targetPos = null;
    private final Blur blur = new Blur();

    private float posX = 300f;
    private float posY = 100f;
    private float width = 100f;
    private float height = 23f;
    /**
     * Drag state kept across frames. dragging starts on a fresh press over the header, the offsets
     * keep the grab point under the cursor, and wasPressed holds the previous frame's button state
     * so a press counts only on its first frame.
     */
    private boolean dragging = false;
    private float dragOffsetX = 0;
    private float dragOffsetY = 0;
    private boolean wasPressed = false;

    private static final class_2960 ARROW_TEXTURE = class_2960.method_60655("adaptivevisuals", "textures/gps/arrows.png");
    private static final class_2960 GPS_ICON = class_2960.method_60655("adaptivevisuals", "textures/ui/interface/gps.png");

    /**
     * The arrow sits 25 px from the screen centre and is drawn 20 px square.
     */
    private static final float ARROW_RADIUS = 25f;
    private static final float ARROW_SIZE = 20f;

    private static final int TITLE_ICON_SIZE = 8;
    /**
     * The 64 px icon texture is scaled by 8/64 = 0.125, so it appears as an 8 px icon.
     */
    private static final int TEXTURE_SIZE = 64;
    private static final float sidePadding = 5f;

    public void setTarget(class_2338 pos) {
        this.targetPos = pos;
    }

    public void clearTarget() {
        this.targetPos = null;
    }

    public boolean hasTarget() {
        return targetPos != null;
    }

    @Override
    public void render(EventRender2D eventRender2D) {
        // Nothing is drawn until both the player and the world exist, since the distance and the
        // arrow read the player's position.
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        blur.setup();

        boolean chatOpen = mc.field_1755 instanceof class_408;
        // With no target the panel is hidden, unless a class_408 screen is open, which keeps it
        // visible so it can be positioned.
        if (targetPos == null && !chatOpen) return;


        if (chatOpen) {
            // Dragging is processed only while that screen is open, so clicks during normal play
            // never move the panel.
            handleDragging();
        }

        float padding = 3.5f;
        float headerHeight = 13.5f;
        float lineHeight = 10f;
        float moduleSpacing = 1f;
        float cornerRadius = 4f;

        Color bgColor = TempColor.getModuleBackground().alpha(1f).getColor();
        Color outlineColor = TempColor.getClientColor().alpha(0.28f).getColor();


        // Height is the header alone (13.5), or with a target 13.5 + 1 + 10 = 24.5.
        float totalHeight = headerHeight;
        if (targetPos != null) {
            totalHeight += moduleSpacing + lineHeight;
        }
        // Width is reset to 100 every frame and only widened later if the coordinate text needs
        // room, so the panel shrinks again when the text gets shorter.
        width = 100f;
        height = totalHeight;

        // Only the header strip gets this box. The coordinate row gets its own rounded box below
        // it, 1 px lower.
        blur.render(ShapeProperties.create(eventRender2D.getDrawContext().method_51448(),
                        posX, posY,
                        width, headerHeight)
                .round(cornerRadius).softness(1.5f).thickness(2.5f)
                .outlineColor(outlineColor.getRGB()).color(bgColor.getRGB()).build());

        String title = "GPS";
        float titleWidth = Fonts.DEFAULT.get(14).getStringWidth(title);
        float titleContentWidth = TITLE_ICON_SIZE + 3 + titleWidth;
        float titleIconX = posX + sidePadding;
        float titleIconY = posY + (headerHeight - TITLE_ICON_SIZE) / 2f;

        // The matrix push keeps the translate and the 0.125 scale limited to the icon. They are
        // popped, and blending is turned off, before the title text is drawn.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        eventRender2D.getDrawContext().method_51448().method_22903();
        eventRender2D.getDrawContext().method_51448().method_46416(titleIconX, titleIconY, 0);
        float scale = (float) TITLE_ICON_SIZE / TEXTURE_SIZE;
        eventRender2D.getDrawContext().method_51448().method_22905(scale, scale, 1.0f);
        int iconColor = 0xFFFFFFFF;
        eventRender2D.getDrawContext().method_25291(
                class_1921::method_62277,
                GPS_ICON,
                0, 0,
                0, 0,
                TEXTURE_SIZE, TEXTURE_SIZE,
                TEXTURE_SIZE, TEXTURE_SIZE,
                iconColor
        );
        eventRender2D.getDrawContext().method_51448().method_22909();
        RenderSystem.disableBlend();
        // The title starts 3 px right of the 8 px icon and sits 2 px below the icon's top.
        Fonts.DEFAULT.get(14).drawGradientString(eventRender2D.getDrawContext().method_51448(), title,
                titleIconX + TITLE_ICON_SIZE + 3, titleIconY + 2,
                TempColor.getClientColor().getRGB(), TempColor.getTextPrimary().getRGB());

        if (targetPos != null) {
            float currentY = posY + headerHeight + moduleSpacing;

            // Distance is horizontal only, using X and Z, and the height difference is ignored.
            // For example, a target at X10 Z0 seen from X0 Z0 gives 10 at any height.
            double distance = Math.sqrt(
                    Math.pow(targetPos.method_10263() - mc.field_1724.method_23317(), 2) +
                            Math.pow(targetPos.method_10260() - mc.field_1724.method_23321(), 2)
            );

            String coordsPart = String.format("X%d Y%d Z%d", targetPos.method_10263(), targetPos.method_10264(), targetPos.method_10260());
            String separator = " | ";
            // Distance is rounded to a whole number and gets the suffix м.
            String distancePart = String.format("%.0fм", distance);
            String fullText = coordsPart + separator + distancePart;
            float fullWidth = Fonts.DEFAULT.get(13).getStringWidth(fullText);


            // The row grows to fit the text plus 3.5 px on each side, and is never narrower than
            // 100.
            width = Math.max(width, fullWidth + padding * 2);


            blur.render(ShapeProperties.create(eventRender2D.getDrawContext().method_51448(),
                            posX, currentY,
                            width, lineHeight)
                    .round(cornerRadius).softness(1.5f).thickness(2.5f)
                    .outlineColor(outlineColor.getRGB()).color(bgColor.getRGB()).build());


            float textY = currentY + 3.5f;

            Fonts.DEFAULT.get(13).drawString(eventRender2D.getDrawContext().method_51448(), coordsPart,
                    posX + padding, textY, TempColor.getTextPrimary().getRGB());

            // The separator and distance are right-aligned to the panel edge while the coordinates
            // stay left-aligned, so any extra width falls between them.
            float distanceWidth = Fonts.DEFAULT.get(13).getStringWidth(separator + distancePart);

            Fonts.DEFAULT.get(13).drawString(eventRender2D.getDrawContext().method_51448(), separator + distancePart,
                    posX + width - distanceWidth - padding, textY, TempColor.getTextSecondary().getRGB());

            // The arrow is drawn after the panel boxes and only when a target exists.
            renderArrows(eventRender2D.getDrawContext());
        }
    }
    /**
     * Rescales the raw cursor position into the panel's coordinate space, then runs a press, drag
     * and release cycle based on the previous frame's button state.
     */
    private void handleDragging() {
        if (mc.field_1729 == null || mc.method_22683() == null) return;

        // The cursor value is multiplied by one window dimension and divided by another to match
        // the space posX and posY use. For example, 1000 with a ratio of 500/2000 becomes 250.
        double mouseX = mc.field_1729.method_1603() * mc.method_22683().method_4486() / mc.method_22683().method_4480();
        double mouseY = mc.field_1729.method_1604() * mc.method_22683().method_4502() / mc.method_22683().method_4507();
        boolean isPressed = GLFW.glfwGetMouseButton(mc.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;

        // A drag starts only on the frame the button goes down over the header. Holding the button
        // and sliding onto the panel does not grab it.
        if (isPressed && !wasPressed && isMouseOver(mouseX, mouseY)) {
            dragging = true;
            dragOffsetX = (float)(mouseX - posX);
            dragOffsetY = (float)(mouseY - posY);
        }

        // Releasing the button ends the drag, even if the cursor has left the header.
        if (!isPressed && wasPressed) {
            dragging = false;
        }

        if (dragging && isPressed) {
            posX = (float)(mouseX - dragOffsetX);
            posY = (float)(mouseY - dragOffsetY);
        }

        // Storing this frame's state is what lets the next call tell a new press from a held one.
        wasPressed = isPressed;
    }

    /**
     * The hit area is the header strip only, 13.5 px tall to match headerHeight, using the width
     * set by the most recent render.
     */
    private boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= posX && mouseX <= posX + width &&
                mouseY >= posY && mouseY <= posY + 13.5f;
    }

    private void renderArrows(class_332 context) {
        if (targetPos == null || mc.field_1724 == null) return;

        float centerX = mc.method_22683().method_4486() / 2f;
        float centerY = mc.method_22683().method_4502() / 2f;

        double playerX = mc.field_1724.method_23317();
        double playerZ = mc.field_1724.method_23321();
        double targetX = targetPos.method_10263() + 0.5;
        double targetZ = targetPos.method_10260() + 0.5;

        double deltaX = targetX - playerX;
        double deltaZ = targetZ - playerZ;

        // atan2(dz, dx) gives the direction from the +X axis in degrees, and subtracting 90 brings
        // it into the same convention as the player's yaw. For example, a target straight along +Z
        // gives atan2(1, 0) = 90, minus 90 = 0.
        double targetYaw = Math.toDegrees(Math.atan2(deltaZ, deltaX)) - 90;
        double playerYaw = mc.field_1724.method_36454();

        // Wrap the relative yaw into [-180, 180]
        double yawDiff = targetYaw - playerYaw;
        while (yawDiff > 180) yawDiff -= 360;
        while (yawDiff < -180) yawDiff += 360;

        // When yawDiff is 0 the arrow sits straight above the centre (sin 0 = 0, cos 0 = 1, so y =
        // centerY - 25). At 90 it sits 25 px to the right.
        double angleRad = Math.toRadians(yawDiff);

        float arrowX = centerX + (float)(Math.sin(angleRad) * ARROW_RADIUS);
        float arrowY = centerY - (float)(Math.cos(angleRad) * ARROW_RADIUS);
        // The texture is rotated by the same angle as its orbit position, so it faces along that
        // direction.
        float rotation = (float)yawDiff;

        int baseColor = TempColor.getClientColor().getRGB();
        int r = ColorUtility.red(baseColor);
        int g = ColorUtility.green(baseColor);
        int b = ColorUtility.blue(baseColor);

        // Uses the client colour's RGB with the alpha fixed at 200 of 255.
        int arrowColor = ColorUtility.getColor(r, g, b, 200);

        context.method_51448().method_22903();
        context.method_51448().method_46416(arrowX, arrowY, 0);
        context.method_51448().method_22907(class_7833.field_40718.rotationDegrees(rotation));
        // Translating back by half the size after rotating centres the 20 px image on the orbit
        // point, so it turns around its middle.
        context.method_51448().method_46416(-ARROW_SIZE / 2f, -ARROW_SIZE / 2f, 0);

        RenderUtility.drawImageWithGradient(
                context.method_51448(),
                ARROW_TEXTURE,
                0, 0,
                ARROW_SIZE, ARROW_SIZE,
                arrowColor, arrowColor, arrowColor, arrowColor
        );

        context.method_51448().method_22909();
    }


}
