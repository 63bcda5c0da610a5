/*
 * Draws a HUD watermark on every 2D render event in one of two layouts, chosen by the Interface
 * module's watermark mode. Mode 0 stacks pill-shaped rows: title, name and clock at the top left,
 * FPS, ping, TPS and server below them, and coordinates and speed at the bottom left. Any other
 * mode draws a single centered bar with a logo, ping and FPS. All shapes go through one shared
 * UIBackground that is set up before drawing, and a connection animation's progress morphs each
 * row between separate blocks and one joined pill. Speed is measured across frames from position
 * and time samples kept in instance fields.
 */
package ua.zalnovex.client.modules.impl.other.interfaces;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_640;

import org.lwjgl.opengl.GL11;

import ua.zalnovex.Client;
import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.animation.Animation;
import ua.zalnovex.api.animation.Easing;
import ua.zalnovex.api.events.impl.render.EventRender2D;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.render.font.Fonts;
import ua.zalnovex.api.render.rect.ShapeProperties;
import ua.zalnovex.api.render.rect.impl.UIBackground;
import ua.zalnovex.client.modules.impl.other.Interface;
import ua.zalnovex.client.modules.impl.other.NameProtect;
import ua.zalnovex.client.modules.impl.other.interfaces.api.UIElement;

public class WatermarkUI implements UIElement, QuickImports {
    /**
     * Speed sampling state kept between frames: the previous position and timestamp, distance and
     * milliseconds accumulated in the current window, and the last published blocks-per-second
     * value, which is shown unchanged until the next window completes.
     */
    private class_243 lastPos = null;
    private long lastTime = 0;
    private double totalDistance = 0;
    private long totalTime = 0;
    private double bps = 0;
    
    private final UIBackground uiBackground = new UIBackground();
    /**
     * Drives the morph between separated blocks (0) and a joined pill (1), eased over 400 ms.
     */
    private final Animation connectionAnimation = new Animation(Easing.EASE_IN_OUT_CUBIC, 400);
    private final Animation gradientAnimation = new Animation(Easing.LINEAR, 3000); // 3 seconds for full cycle
    /**
     * Time of the last gradient step; renderDefault advances the gradient at most once every 50
     * ms.
     */
    private long lastGradientUpdate = 0;
    
    /**
     * Icon textures under the "adaptivevisuals" namespace, drawn by drawAnimatedRow and
     * renderCentered.
     */
    private static final class_2960 BPS_ICON = class_2960.method_60655("adaptivevisuals", "textures/ui/watermark/bps.png");
    private static final class_2960 COORDINATES_ICON = class_2960.method_60655("adaptivevisuals", "textures/ui/watermark/coordinates.png");
    private static final class_2960 FPS_ICON = class_2960.method_60655("adaptivevisuals", "textures/ui/watermark/fps.png");
    private static final class_2960 NICKNAME_ICON = class_2960.method_60655("adaptivevisuals", "textures/ui/watermark/nickname.png");
    private static final class_2960 PING_ICON = class_2960.method_60655("adaptivevisuals", "textures/ui/watermark/ping.png");
    private static final class_2960 SERVER_ICON = class_2960.method_60655("adaptivevisuals", "textures/ui/watermark/server.png");
    private static final class_2960 TIME_ICON = class_2960.method_60655("adaptivevisuals", "textures/ui/watermark/time.png");
    private static final class_2960 TPS_ICON = class_2960.method_60655("adaptivevisuals", "textures/ui/watermark/tps.png");
    private static final class_2960 LOGO = class_2960.method_60655("adaptivevisuals", "textures/ui/watermark/terminal.png");
    /**
     * Icon and logo textures are drawn at native size and scaled down: 8/64 = 0.125 for icons and
     * 12/16 = 0.75 for the logo.
     */
    private static final int ICON_SIZE = 8;
    private static final int TEXTURE_SIZE = 64;
    private static final int LOGO_SIZE = 12;
    private static final int LOGO_TEXTURE_SIZE = 16;

    @Override
    public void render(EventRender2D eventRender2D) {
        // Without a player nothing is drawn, which also protects the player position reads in
        // renderDefault.
        if (mc.field_1724 == null) {
            return;
        }

        Interface interfaceModule = Client.getInstance().getModuleManager().get(Interface.class);
        // If the Interface module is not registered, the default layout (mode 0) is used.
        int mode = interfaceModule != null ? interfaceModule.getWatermarkMode().getIndex() : 0;
        
        if (mode == 0) {
            renderDefault(eventRender2D);
        } else {
            renderCentered(eventRender2D);
        }
    }

    private void renderDefault(EventRender2D eventRender2D) {
        // Update gradient animation - linear infinite loop
        long currentMillis = System.currentTimeMillis();
        if (currentMillis - lastGradientUpdate > 50) {
            lastGradientUpdate = currentMillis;
            double currentValue = gradientAnimation.getValue();
            // Once the animation has reached 1.0, it is restarted from 0 so the gradient phase
            // wraps around instead of stopping at the end.
            if (currentValue >= 1.0) {
                // Reset to 0 for seamless loop
                gradientAnimation.setValue(0.0f);
                gradientAnimation.run(1.0f);
            } else {
                gradientAnimation.run(1.0f);
            }
        }

        Interface interfaceModule = Client.getInstance().getModuleManager().get(Interface.class);
        // The rows stay separated when the Interface module is absent or its ConnectedUI setting
        // is off.
        boolean connected = interfaceModule != null && interfaceModule.getConnectedUI().isEnabled();
        
        connectionAnimation.run(connected ? 1.0f : 0.0f);
        // Progress is read after run, so this frame already reflects the latest target.
        float progress = connectionAnimation.getValue();

        Color bgColor = TempColor.getModuleBackground().alpha(1.0f).getColor();
        Color outlineColor = TempColor.getClientColor().alpha(0.28f).getColor();
        
        // The shared background is prepared once here, before any of the three rows renders
        // through it.
        uiBackground.setup();
        
        // A 12-hour clock with its own AM or PM.
        LocalTime now = LocalTime.now();
        String timeString = now.format(DateTimeFormatter.ofPattern("hh:mm"));
        // The hour decides the suffix, so 14:05 shows as "02:05 PM" and 00:30 as "12:30 AM".
        String amPm = now.getHour() < 12 ? "AM" : "PM";
        String playerName = getProtectedName();
        
        // The title block uses the animated gradient, and the AM/PM suffix is passed as the
        // colored part so it draws in the secondary text color; the title block has no icon, so it
        // reserves no icon space.
        drawAnimatedRow(eventRender2D, 5, 5, bgColor, outlineColor, progress,
                new String[]{"Adaptive-Visuals", playerName, "%s %s".formatted(timeString, amPm)},
                new boolean[]{true, false, false},
                new String[]{null, null, amPm},
                new class_2960[]{null, NICKNAME_ICON, TIME_ICON}
        );
        
        int ping = getPlayerPing();
        String serverIp = getServerIp();
        float tps = getServerTPS();
        
        // The server block is added only when getServerIp found something; an empty result leaves
        // a three-block row.
        if (!serverIp.isEmpty()) {
            // y = 21 places this row one unit below the first row, which starts at 5 and is 15
            // high.
            drawAnimatedRow(eventRender2D, 5, 21, bgColor, outlineColor, progress,
                    new String[]{"%s FPS".formatted(mc.method_47599()), "%d MS".formatted(ping), "%.1f TPS".formatted(tps), serverIp},
                    new boolean[]{false, false, false, false},
                    new String[]{"FPS", "MS", "TPS", null},
                    new class_2960[]{FPS_ICON, PING_ICON, TPS_ICON, SERVER_ICON}
            );
        } else {
            drawAnimatedRow(eventRender2D, 5, 21, bgColor, outlineColor, progress,
                    new String[]{"%s FPS".formatted(mc.method_47599()), "%d MS".formatted(ping), "%.1f TPS".formatted(tps)},
                    new boolean[]{false, false, false},
                    new String[]{"FPS", "MS", "TPS"},
                    new class_2960[]{FPS_ICON, PING_ICON, TPS_ICON}
            );
        }

        int screenHeight = mc.method_22683().method_4502();
        // The bottom row's 15-high pill starts 20 above the screen height, leaving 5 below it.
        float bottomY = screenHeight - 20;
        
        // The int casts truncate toward zero, so x = -3.7 displays as -3, not -4.
        int x = (int) mc.field_1724.method_23317();
        int y = (int) mc.field_1724.method_23318();
        int z = (int) mc.field_1724.method_23321();
        String coordsText = "%d %d %d XYZ".formatted(x, y, z);
        
        // Speed is sampled only while this layout runs, so a gap of a second or more after
        // switching back is discarded by updateBPS.
        updateBPS();
        String bpsText = String.format("%.1f BPS", bps);
        
        drawAnimatedRow(eventRender2D, 5, bottomY, bgColor, outlineColor, progress,
                new String[]{coordsText, bpsText},
                new boolean[]{false, false},
                new String[]{"XYZ", "BPS"},
                new class_2960[]{COORDINATES_ICON, BPS_ICON}
        );
    }

    /**
     * Lays out logo, gap and text as one centered bar; only the ping and FPS values are refreshed,
     * and no animation or speed state is touched.
     */
    private void renderCentered(EventRender2D eventRender2D) {
        uiBackground.setup();
        
        int ping = getPlayerPing();
        int fps = mc.method_47599();
        String text = "Adaptive-Visuals / " + ping + " MS / " + fps + " FPS";
        
        float textWidth = Fonts.DEFAULT.get(14).getStringWidth(text);
        float logoWidth = LOGO_SIZE;
        float spaceBeforeText = 3;
        float spaceAfterBar = 10;
        // Width is 12 (logo) + 3 + text + 10; for a 200-wide bar on a 480-wide screen, x = (480 -
        // 200) / 2 = 140.
        float totalWidth = logoWidth + spaceBeforeText + textWidth + spaceAfterBar;
        
        int screenWidth = mc.method_22683().method_4486();
        float x = (screenWidth - totalWidth) / 2.0f;
        float y = 5;
        
        Color bgColor = TempColor.getModuleBackground().alpha(1.0f).getColor();
        Color outlineColor = TempColor.getClientColor().alpha(0.28f).getColor();
        
        uiBackground.render(ShapeProperties.create(eventRender2D.getDrawContext().method_51448(), x, y, totalWidth, 15)
                .round(6.5f).softness(1.5f).thickness(2.5f).outlineColor(outlineColor.getRGB()).color(bgColor.getRGB()).build());
        
        float logoX = x + 5;
        // (15 - 12) / 2 = 1.5 centers the 12-high logo vertically in the 15-high bar.
        float logoY = y + (15 - LOGO_SIZE) / 2.0f;
        
        // Binds the logo texture and switches it to nearest filtering, so the 16-pixel image
        // scaled to 12 samples single texels instead of blending neighbors.
        int texId = mc.method_1531().method_4619(LOGO).method_4624();
        RenderSystem.setShaderTexture(0, texId);
        RenderSystem.bindTexture(texId);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        
        com.mojang.blaze3d.systems.RenderSystem.enableBlend();
        com.mojang.blaze3d.systems.RenderSystem.defaultBlendFunc();
        com.mojang.blaze3d.systems.RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        // Push, translate to the logo spot, scale by 0.75, draw the full 16x16 texture at the
        // origin so it covers 12x12, then pop so the transform does not leak into the text.
        eventRender2D.getDrawContext().method_51448().method_22903();
        eventRender2D.getDrawContext().method_51448().method_46416(logoX, logoY, 0);
        float scale = LOGO_SIZE / (float) LOGO_TEXTURE_SIZE;
        eventRender2D.getDrawContext().method_51448().method_22905(scale, scale, 1.0f);
        // -1 has every bit set, which is opaque white in ARGB, so the texture is drawn untinted.
        int iconColor = -1;
        eventRender2D.getDrawContext().method_25291(
            class_1921::method_62277,
            LOGO,
            0, 0,
            0.0f, 0.0f,
            LOGO_TEXTURE_SIZE, LOGO_TEXTURE_SIZE,
            LOGO_TEXTURE_SIZE, LOGO_TEXTURE_SIZE,
            iconColor
        );
        eventRender2D.getDrawContext().method_51448().method_22909();
        // Shader color and blending are reset after the logo so later draws are not affected.
        com.mojang.blaze3d.systems.RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        com.mojang.blaze3d.systems.RenderSystem.disableBlend();
        
        // Draw text parts separately, each with its own color
        float currentX = logoX + LOGO_SIZE + spaceBeforeText;
        
        // Title
        Fonts.DEFAULT.get(14).drawString(eventRender2D.getDrawContext().method_51448(), "Adaptive-Visuals", currentX, y + 6, TempColor.getTextPrimary().getRGB());
        currentX += Fonts.DEFAULT.get(14).getStringWidth("Adaptive-Visuals");
        
        // Separator (colored)
        Fonts.DEFAULT.get(14).drawString(eventRender2D.getDrawContext().method_51448(), " / ", currentX, y + 6, TempColor.getTextSecondary().getRGB());
        currentX += Fonts.DEFAULT.get(14).getStringWidth(" / ");
        
        // Ping value
        Fonts.DEFAULT.get(14).drawString(eventRender2D.getDrawContext().method_51448(), String.valueOf(ping), currentX, y + 6, TempColor.getTextPrimary().getRGB());
        currentX += Fonts.DEFAULT.get(14).getStringWidth(String.valueOf(ping));
        
        // MS label
        Fonts.DEFAULT.get(14).drawString(eventRender2D.getDrawContext().method_51448(), " MS", currentX, y + 6, TempColor.getTextSecondary().getRGB());
        currentX += Fonts.DEFAULT.get(14).getStringWidth(" MS");
        
        // Separator (colored)
        Fonts.DEFAULT.get(14).drawString(eventRender2D.getDrawContext().method_51448(), " / ", currentX, y + 6, TempColor.getTextSecondary().getRGB());
        currentX += Fonts.DEFAULT.get(14).getStringWidth(" / ");
        
        // FPS value
        Fonts.DEFAULT.get(14).drawString(eventRender2D.getDrawContext().method_51448(), String.valueOf(fps), currentX, y + 6, TempColor.getTextPrimary().getRGB());
        currentX += Fonts.DEFAULT.get(14).getStringWidth(String.valueOf(fps));
        
        // FPS label
        Fonts.DEFAULT.get(14).drawString(eventRender2D.getDrawContext().method_51448(), " FPS", currentX, y + 6, TempColor.getTextSecondary().getRGB());
    }

    /**
     * Convenience overload that passes no icons, so no block reserves icon space.
     */
    private void drawAnimatedRow(EventRender2D eventRender2D, float x, float y, Color bgColor, Color outlineColor, float progress,
                                 String[] texts, boolean[] gradients, String[] coloredParts) {
        drawAnimatedRow(eventRender2D, x, y, bgColor, outlineColor, progress, texts, gradients, coloredParts, null);
    }
    
    /**
     * texts, gradients and coloredParts are parallel arrays indexed together and must be at least
     * as long as texts; icons may be null as a whole or per entry. Backgrounds are drawn before
     * content so the text and icons sit on top.
     */
    private void drawAnimatedRow(EventRender2D eventRender2D, float x, float y, Color bgColor, Color outlineColor, float progress,
                                 String[] texts, boolean[] gradients, String[] coloredParts, class_2960[] icons) {
        float[] blockWidths = new float[texts.length];
        float totalWidth = 0;
        
        for (int i = 0; i < texts.length; i++) {
            float textWidth = Fonts.DEFAULT.get(14).getStringWidth(texts[i]);
            float iconSpace = (icons != null && icons[i] != null) ? (ICON_SIZE + 3) : 0;
            // Each block is text width + 10 padding, plus 11 when it has an icon (8 icon + 3
            // spacing); a 40-wide text with an icon makes a 61-wide block.
            blockWidths[i] = textWidth + 10 + iconSpace;
            totalWidth += blockWidths[i];
        }
        
        // Gap between blocks when separated
        float gap = 1;
        // n blocks have n - 1 one-unit gaps. Blocks of 61, 50 and 40 give 151 + 2 = 153 wide when
        // separated, 152 at progress 0.5 and 151 when joined.
        float totalGaps = (texts.length - 1) * gap;
        float separatedWidth = totalWidth + totalGaps;
        float currentTotalWidth = separatedWidth - (totalGaps * progress);
        
        // Draw unified background (appears smoothly as progress increases)
        float connectedAlpha = Math.min(1.0f, progress * 2.0f); // Fades in faster
        Color connectedBgColor = new Color(bgColor.getRed(), bgColor.getGreen(), bgColor.getBlue(), 
                (int)(bgColor.getAlpha() * connectedAlpha));
        Color connectedOutlineColor = new Color(outlineColor.getRed(), outlineColor.getGreen(), outlineColor.getBlue(), 
                (int)(outlineColor.getAlpha() * connectedAlpha));
        
        uiBackground.render(ShapeProperties.create(eventRender2D.getDrawContext().method_51448(), x, y, currentTotalWidth, 15)
                .round(6.5f).softness(1.5f).thickness(2.5f).outlineColor(connectedOutlineColor.getRGB()).color(connectedBgColor.getRGB()).build());
        
        float currentX = x;
        for (int i = 0; i < texts.length; i++) {
            String text = texts[i];
            float textWidth = Fonts.DEFAULT.get(14).getStringWidth(text);
            float blockWidth = blockWidths[i];
            
            // Draw separate background (fades out as progress increases)
            float separatedAlpha = Math.max(0.0f, 1.0f - (progress * 2.0f)); // Fades out faster
            // Blocks whose alpha has dropped below 0.01 are skipped instead of being drawn
            // invisibly.
            if (separatedAlpha > 0.01f) {
                Color separatedBgColor = new Color(bgColor.getRed(), bgColor.getGreen(), bgColor.getBlue(), 
                        (int)(bgColor.getAlpha() * separatedAlpha));
                Color separatedOutlineColor = new Color(outlineColor.getRed(), outlineColor.getGreen(), outlineColor.getBlue(), 
                        (int)(outlineColor.getAlpha() * separatedAlpha));
                
                uiBackground.render(ShapeProperties.create(eventRender2D.getDrawContext().method_51448(), currentX, y, blockWidth, 15)
                        .round(6.5f).softness(1.5f).thickness(2.5f).outlineColor(separatedOutlineColor.getRGB()).color(separatedBgColor.getRGB()).build());
            }

            float iconSpace = (icons != null && icons[i] != null) ? (ICON_SIZE + 3) : 0;
            float contentWidth = textWidth + iconSpace;
            // The icon and text are centered as one unit inside the block, which leaves the 10
            // padding split as 5 on each side.
            float startX = currentX + (blockWidth - contentWidth) / 2.0f;
            
            if (icons != null && icons[i] != null) {
                // Draw icon (8x8, texture is 64x64)
                float iconX = startX;
                // y + 3.5 centers the 8-high icon in the 15-high pill: (15 - 8) / 2.
                float iconY = y + 3.5f;
                
                RenderSystem.enableBlend();
                RenderSystem.defaultBlendFunc();
                
                // Draw icon (texture is 64x64 scaled to 8x8, so scale down by 8)
                eventRender2D.getDrawContext().method_51448().method_22903();
                eventRender2D.getDrawContext().method_51448().method_46416(iconX, iconY, 0);
                float scale = ICON_SIZE / (float) TEXTURE_SIZE;
                // The scale 8 / 64 = 0.125 turns the 64x64 texture drawn at the translated origin
                // into an 8x8 icon.
                eventRender2D.getDrawContext().method_51448().method_22905(scale, scale, 1.0f);
                // Draw texture with color tint (white by default)
                int iconColor = -1; // White
                eventRender2D.getDrawContext().method_25291(
                    class_1921::method_62277,
                    icons[i],
                    0, 0,
                    0.0f, 0.0f,
                    TEXTURE_SIZE, TEXTURE_SIZE, 
                    TEXTURE_SIZE, TEXTURE_SIZE,
                    iconColor
                );
                eventRender2D.getDrawContext().method_51448().method_22909();
                RenderSystem.disableBlend();
                
                // The text starts after the icon plus 3 units of spacing, matching the 11 reserved
                // in the width.
                startX += ICON_SIZE + 3;
            }
            
            float textX = startX;
            // The gradient takes precedence, so a block marked as gradient ignores its colored
            // part.
            if (gradients[i]) {
                drawAnimatedGradient(eventRender2D, text, textX, y + 6);
            } else if (coloredParts[i] != null) {
                // Only the first occurrence is split out: "5 10 -3 XYZ" with "XYZ" draws "5 10 -3
                // " in the primary color, then "XYZ" in the secondary color, and nothing after it.
                // If the part is not found, the whole text is drawn in the primary color.
                int coloredIndex = text.indexOf(coloredParts[i]);
                if (coloredIndex != -1) {
                    String beforeColored = text.substring(0, coloredIndex);
                    float beforeWidth = Fonts.DEFAULT.get(14).getStringWidth(beforeColored);
                    Fonts.DEFAULT.get(14).drawString(eventRender2D.getDrawContext().method_51448(), beforeColored, textX, y + 6, TempColor.getTextPrimary().getRGB());
                    
                    float coloredX = textX + beforeWidth;
                    Fonts.DEFAULT.get(14).drawString(eventRender2D.getDrawContext().method_51448(), coloredParts[i], coloredX, y + 6, TempColor.getTextSecondary().getRGB());
                    
                    String afterColored = text.substring(coloredIndex + coloredParts[i].length());
                    if (!afterColored.isEmpty()) {
                        float afterX = coloredX + Fonts.DEFAULT.get(14).getStringWidth(coloredParts[i]);
                        Fonts.DEFAULT.get(14).drawString(eventRender2D.getDrawContext().method_51448(), afterColored, afterX, y + 6, TempColor.getTextPrimary().getRGB());
                    }
                } else {
                    Fonts.DEFAULT.get(14).drawString(eventRender2D.getDrawContext().method_51448(), text, textX, y + 6, TempColor.getTextPrimary().getRGB());
                }
            } else {
                Fonts.DEFAULT.get(14).drawString(eventRender2D.getDrawContext().method_51448(), text, textX, y + 6, TempColor.getTextPrimary().getRGB());
            }

            // Add gap between blocks based on progress
            currentX += blockWidth + (gap * (1.0f - progress));
        }
    }
    
    private void updateBPS() {
        // With no player, all sampling state is cleared so the next player starts from a fresh
        // first sample.
        if (mc.field_1724 == null) {
            lastPos = null;
            lastTime = 0;
            totalDistance = 0;
            totalTime = 0;
            bps = 0;
            return;
        }
        
        class_243 currentPos = mc.field_1724.method_19538();
        long currentTime = System.currentTimeMillis();
        
        // The first sample has nothing to compare against, so it shows 0 and only records the
        // position.
        if (lastPos != null && lastTime > 0) {
            double distance = currentPos.method_1022(lastPos);
            long timeDiff = currentTime - lastTime;
            
            // Intervals of 0 ms or a second or more are dropped without being accumulated, yet the
            // position is still updated below, so a long pause or stall never spikes the reading.
            if (timeDiff > 0 && timeDiff < 1000) {
                totalDistance += distance;
                totalTime += timeDiff;
                
                // A value is published once at least 500 ms has accumulated: 2.2 blocks over 504
                // ms gives 2.2 / 0.504 ≈ 4.37 BPS. The window is then restarted.
                if (totalTime >= 500) {
                    double timeInSeconds = totalTime / 1000.0;
                    bps = totalDistance / timeInSeconds;
                    totalDistance = 0;
                    totalTime = 0;
                }
            }
        } else {
            bps = 0;
        }
        
        lastPos = currentPos;
        lastTime = currentTime;
    }
    
    /**
     * Ping comes from the player-list entry matching the local player's UUID; with no player, no
     * network handler or no entry, it is 0.
     */
    private int getPlayerPing() {
        if (mc.field_1724 == null || mc.method_1562() == null) {
            return 0;
        }
        class_640 entry = mc.method_1562().method_2871(mc.field_1724.method_5667());
        return entry != null ? entry.method_2959() : 0;
    }
    
    /**
     * Checked in order: singleplayer returns a fixed label, then the stored server entry's address
     * field is returned as is, then the live connection's remote address. An empty result tells
     * renderDefault to omit the server block.
     */
    private String getServerIp() {
        if (mc.method_1542()) {
            return "Singleplayer";
        }
        if (mc.method_1558() != null) {
            return mc.method_1558().field_3761;
        }
        if (mc.method_1562() != null && mc.method_1562().method_48296() != null) {
            String address = mc.method_1562().method_48296().method_10755().toString();
            if (address != null && !address.isEmpty()) {
                // The address text is trimmed by dropping a leading "/" and cutting from the last
                // ":", so host:port becomes host. A colon at position 0 is left in place.
                if (address.startsWith("/")) {
                    address = address.substring(1);
                }
                int portIndex = address.lastIndexOf(':');
                if (portIndex > 0) {
                    address = address.substring(0, portIndex);
                }
                return address;
            }
        }
        return "";
    }
    
    /**
     * When the NameProtect module is enabled, its fake name replaces the session username.
     */
    private String getProtectedName() {
        NameProtect nameProtect = Client.getInstance().getModuleManager().get(NameProtect.class);
        if (nameProtect != null && nameProtect.isEnabled()) {
            return nameProtect.getFakeName();
        }
        return mc.method_1548().method_1676();
    }
    
    /**
     * The tick value read from the world is treated as milliseconds per tick: 62.5 gives 16 TPS,
     * and 40 gives 25, which is capped to 20. With no world or a non-positive value, 20 is
     * reported.
     */
    private float getServerTPS() {
        if (mc.field_1687 == null) {
            return 20.0f;
        }
        float tickTime = mc.field_1687.method_54719().method_54749();
        if (tickTime <= 0) {
            return 20.0f;
        }
        float tps = 1000.0f / tickTime;
        return Math.min(tps, 20.0f);
    }

    /**
     * Each character's phase is the animation progress plus i / length, wrapped to [0, 1). The
     * first half of the phase goes from the client color to white and the second half back again,
     * so the colors form a seamless triangle wave across the text. With 16 characters at progress
     * 0.25, character 4 has phase 0.5 and is pure white.
     */
    private void drawAnimatedGradient(EventRender2D eventRender2D, String text, float x, float y) {
        float progress = gradientAnimation.getValue();

        Color clientColor = TempColor.getClientColor().getColor();
        Color whiteColor = Color.WHITE;
        
        int charCount = text.length();
        if (charCount == 0) return;
        
        // Consecutive characters close enough in color are merged and drawn with one drawString,
        // using the color of the group's first character; currentX advances by each flushed
        // group's width.
        float currentX = x;
        Color lastColor = null;
        StringBuilder currentGroup = new StringBuilder();

        for (int i = 0; i < charCount; i++) {
            char c = text.charAt(i);
            
            float charProgress = (progress + (float) i / charCount) % 1.0f;
            
            Color color;
            if (charProgress < 0.5f) {
                float t = charProgress * 2.0f;
                color = interpolateColor(clientColor, whiteColor, t);
            } else {
                float t = (charProgress - 0.5f) * 2.0f;
                color = interpolateColor(whiteColor, clientColor, t);
            }

            // Comparing against the group's first color, not the previous character's, keeps every
            // channel in a group within 5 of the color it is drawn with.
            if (lastColor == null || colorsDiffer(lastColor, color)) {
                if (currentGroup.length() > 0) {
                    String groupStr = currentGroup.toString();
                    Fonts.DEFAULT.get(14).drawString(eventRender2D.getDrawContext().method_51448(), groupStr, currentX, y, lastColor.getRGB());
                    currentX += Fonts.DEFAULT.get(14).getStringWidth(groupStr);
                    currentGroup.setLength(0);
                }
                lastColor = color;
            }
            
            currentGroup.append(c);
        }

        // The final group is never flushed inside the loop, so it is drawn here.
        if (currentGroup.length() > 0 && lastColor != null) {
            Fonts.DEFAULT.get(14).drawString(eventRender2D.getDrawContext().method_51448(), currentGroup.toString(), currentX, y, lastColor.getRGB());
        }
    }
    
    /**
     * Alpha is ignored, and a tolerance of 5 per channel lets nearly equal neighbors share a draw
     * call.
     */
    private boolean colorsDiffer(Color c1, Color c2) {
        // Colors differ if any channel differs by more than 5
        return Math.abs(c1.getRed() - c2.getRed()) > 5 ||
               Math.abs(c1.getGreen() - c2.getGreen()) > 5 ||
               Math.abs(c1.getBlue() - c2.getBlue()) > 5;
    }
    
    /**
     * Linear interpolation per channel with truncation: from 200 to 255 at t = 0.5 gives 227.
     * Callers pass t in [0, 1], which keeps channels within 0–255, and the result is opaque
     * because alpha is not carried over.
     */
    private Color interpolateColor(Color c1, Color c2, float t) {
        int r = (int) (c1.getRed() + (c2.getRed() - c1.getRed()) * t);
        int g = (int) (c1.getGreen() + (c2.getGreen() - c1.getGreen()) * t);
        int b = (int) (c1.getBlue() + (c2.getBlue() - c1.getBlue()) * t);
        return new Color(r, g, b);
    }
}
