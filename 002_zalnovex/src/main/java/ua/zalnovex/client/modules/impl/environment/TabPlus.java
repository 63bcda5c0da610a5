/*
 * Draws a player list as a centered grid, with header lines above it, footer lines below it and
 * one translucent background behind all of it. Header and footer are read from the passed HUD
 * through PlayerListHudAccessor. renderPlayerList sorts a copy of the network handler's entries
 * with ENTRY_ORDERING and works out the free height. It then sizes the columns with
 * calculateEntryWidth and picks column and row counts. Finally it draws the entries column by
 * column through renderPlayerEntry, which takes its text from getDisplayName and its color from
 * getNameColor. Entries whose method_2958 is class_1934.field_9219 get class_124.field_1056
 * styling and a lower-alpha color.
 */
package ua.zalnovex.client.modules.impl.environment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_332;
import net.minecraft.class_355;
import net.minecraft.class_5481;
import net.minecraft.class_634;
import net.minecraft.class_640;
import net.minecraft.class_7532;
import net.minecraft.class_8144;

import ua.zalnovex.api.settings.impl.BooleanSetting;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;
import ua.zalnovex.mixins.accesor.PlayerListHudAccessor;

@ModuleInfo(name = "TabPlus", category = ModuleCategory.ENVIRONMENT, description = "Показывает всех игроков в табе")
public class TabPlus extends Module {

    public final BooleanSetting showHeads = new BooleanSetting("Головы игроков", this);
    public final BooleanSetting showAllPlayers = new BooleanSetting("Все игроки", this);
    

    /**
     * Sort keys in order: method_62154 descending (the value is negated), then entries not in
     * class_1934.field_9219 before those in it, then the key from class_8144.method_49078 over
     * method_2955 with fallback "", then method_2966().getName() ignoring case.
     */
    private static final Comparator<class_640> ENTRY_ORDERING = Comparator
        .comparingInt((class_640 entry) -> -entry.method_62154())
        .thenComparingInt((class_640 entry) -> entry.method_2958() == class_1934.field_9219 ? 1 : 0)
        .thenComparing((class_640 entry) -> class_8144.method_49078(entry.method_2955(), class_268::method_1197, ""))
        .thenComparing((class_640 entry) -> entry.method_2966().getName(), String::compareToIgnoreCase);

    public TabPlus() {
        showHeads.setEnabled(true);
        showAllPlayers.setEnabled(true);
    }

    public void renderPlayerList(class_332 context, int scaledWidth, int scaledHeight, 
                                  class_269 scoreboard, 
                                  class_266 objective,
                                  class_355 playerListHud) {
        // Draws nothing at all, not even the header, when the player or the network handler is
        // absent.
        if (mc.field_1724 == null) return;
        
        class_634 networkHandler = mc.method_1562();
        if (networkHandler == null) return;
        
        // Sorting a new ArrayList leaves the collection returned by method_2880 in its own order.
        List<class_640> playerList = new ArrayList<>(networkHandler.method_2880());
        playerList.sort(ENTRY_ORDERING);
        
        // With no entries the method returns before drawing the background, header or footer.
        if (playerList.isEmpty()) return;
        
        int maxPlayers = playerList.size();
        int rows;
        // Rows are 9 pixels apart while each entry background is 8 high, which leaves a 1-pixel
        // gap between rows.
        int entryHeight = 9;
        

        PlayerListHudAccessor accessor = (PlayerListHudAccessor) playerListHud;
        class_2561 header = accessor.getHeader();
        class_2561 footer = accessor.getFooter();
        

        List<class_5481> headerLines = null;
        List<class_5481> footerLines = null;
        int headerTotalHeight = 0;
        int footerTotalHeight = 0;
        int maxTextWidth = 0;
        
        if (header != null) {
            // Header lines are split for a width of scaledWidth - 50, and each line counts 9
            // pixels. The widest line becomes the lower bound for the background width.
            headerLines = mc.field_1772.method_1728(header, scaledWidth - 50);
            headerTotalHeight = headerLines.size() * 9;
            for (class_5481 line : headerLines) {
                maxTextWidth = Math.max(maxTextWidth, mc.field_1772.method_30880(line));
            }
        }
        
        if (footer != null) {
            footerLines = mc.field_1772.method_1728(footer, scaledWidth - 50);
            footerTotalHeight = footerLines.size() * 9;
            for (class_5481 line : footerLines) {
                maxTextWidth = Math.max(maxTextWidth, mc.field_1772.method_30880(line));
            }
        }
        

        // Reserves 20 pixels, then subtracts each header or footer block plus its 2-pixel gap.
        // Example: scaledHeight 240 with a 2-line header gives 240 - 20 - 20 = 200, so maxRows is
        // 200 / 9 = 22.
        int availableHeight = scaledHeight - 20; 

        if (headerLines != null) {
            availableHeight -= (headerTotalHeight + 2);
        }
        if (footerLines != null) {
            availableHeight -= (footerTotalHeight + 2);
        }
        

        // Math.max keeps at least one row even when the header and footer take up all the height.
        int maxRows = Math.max(1, availableHeight / entryHeight);
        

        // Width is measured over every sorted entry, before the grid drops any, so an entry that
        // is not drawn can still widen the columns.
        int entryWidth = calculateEntryWidth(playerList, maxPlayers);
        // Each column needs entryWidth plus a 5-pixel gap. Example: scaledWidth 480 and entryWidth
        // 100 give 460 / 105 = 4 columns.
        int maxColumnsPerWidth = Math.max(1, (scaledWidth - 20) / (entryWidth + 5));

        // Fit entries into columns; entries beyond the visible grid are dropped
        int columns;
        // Example: 100 entries, maxRows 22 and 4 columns allowed. columns = min(4, ceil(100/22) =
        // 5) = 4, and rows = ceil(100/4) = 25, which exceeds 22. So rows becomes 22 and maxPlayers
        // 88, and the last 12 sorted entries are not drawn.
        if (maxPlayers <= maxRows) {
            columns = 1;
            rows = maxPlayers;
        } else {
            columns = Math.min(maxColumnsPerWidth, (maxPlayers + maxRows - 1) / maxRows);
            rows = (maxPlayers + columns - 1) / columns;
            if (rows > maxRows) {
                rows = maxRows;
                maxPlayers = rows * columns;
            }
        }
        
        // Gaps are counted only between columns, so one column has no gap.
        int playerListWidth = entryWidth * columns + (columns - 1) * 5;
        int playerListHeight = rows * entryHeight;
        

        // The background takes the wider of the header or footer text and the player grid.
        maxTextWidth = Math.max(maxTextWidth, playerListWidth);
        int totalHeight = playerListHeight;

        if (headerLines != null) {
            totalHeight += headerTotalHeight + 2;
        }
        if (footerLines != null) {
            totalHeight += footerTotalHeight + 2;
        }
        

        // Pads the content by 3 pixels on each side. The background starts at y 7 so that content
        // begins at y 10.
        int bgX = scaledWidth / 2 - maxTextWidth / 2 - 3;
        int bgY = 7;
        int bgWidth = maxTextWidth + 6;
        int bgHeight = totalHeight + 6;
        
        context.method_25294(bgX, bgY, bgX + bgWidth, bgY + bgHeight, 0x80000000);
        
        int currentY = 10;

        if (headerLines != null) {
            for (class_5481 line : headerLines) {
                int lineWidth = mc.field_1772.method_30880(line);
                context.method_35720(mc.field_1772, line, scaledWidth / 2 - lineWidth / 2, currentY, 0xFFFFFFFF);
                currentY += 9;
            }
            currentY += 2;
        }

        int playerStartX = scaledWidth / 2 - playerListWidth / 2;
        int playerStartY = currentY;
        
        int index = 0;
        // Fills column-major: the index runs down one column before moving right, so the sorted
        // order reads top to bottom, then left to right.
        for (int col = 0; col < columns && index < maxPlayers; col++) {
            for (int row = 0; row < rows && index < maxPlayers && index < playerList.size(); row++, index++) {
                class_640 entry = playerList.get(index);
                int x = playerStartX + col * (entryWidth + 5);
                int y = playerStartY + row * entryHeight;
                
                renderPlayerEntry(context, entry, x, y, entryWidth);
            }
        }
        
        // The footer starts below the full grid height even when the last column is shorter.
        currentY = playerStartY + playerListHeight;

        if (footerLines != null) {
            currentY += 2;
            for (class_5481 line : footerLines) {
                int lineWidth = mc.field_1772.method_30880(line);
                context.method_35720(mc.field_1772, line, scaledWidth / 2 - lineWidth / 2, currentY, 0xFFFFFFFF);
                currentY += 9;
            }
        }
    }
    
    /**
     * Width is the widest display name plus 4 pixels, plus 10 when heads are shown, kept between
     * 50 and 200. Example: a 70-pixel name with heads gives 84.
     */
    private int calculateEntryWidth(List<class_640> playerList, int maxPlayers) {
        int maxWidth = 50;
        int headOffset = showHeads.isEnabled() ? 10 : 0;
        
        int count = Math.min(maxPlayers, playerList.size());
        for (int i = 0; i < count; i++) {
            class_640 entry = playerList.get(i);
            class_2561 displayName = getDisplayName(entry);
            int nameWidth = mc.field_1772.method_27525(displayName) + headOffset + 4;
            maxWidth = Math.max(maxWidth, nameWidth);
        }
        
        return Math.min(maxWidth, 200);
    }
    
    private void renderPlayerEntry(class_332 context, class_640 entry, int x, int y, int width) {
        // The background color comes from mc.field_1690.method_19344 given 0x20FFFFFF.
        int backgroundColor = mc.field_1690.method_19344(0x20FFFFFF);
        context.method_25294(x, y, x + width, y + 8, backgroundColor);
        
        class_2561 displayName = getDisplayName(entry);
        int textX = x;
        
        if (showHeads.isEnabled()) {
            // Draws an 8-pixel head at the entry's left edge. Text then starts 10 pixels in,
            // leaving a 2-pixel gap.
            class_7532.method_44445(context, entry.method_52810().comp_1626(), x, y, 8, entry.method_65195(), false, -1);
            textX = x + 10;
        }
        

        context.method_27535(mc.field_1772, displayName, textX, y, getNameColor(entry));
    }
    
    /**
     * Uses method_2971 when it is non-null. Otherwise it builds a literal from
     * method_2966().getName(), passed through class_268.method_1142 when method_2955 is non-null.
     * In all three branches, field_9219 entries get method_27661() followed by
     * class_124.field_1056 styling.
     */
    private class_2561 getDisplayName(class_640 entry) {
        class_2561 displayName = entry.method_2971();
        if (displayName != null) {
            if (entry.method_2958() == class_1934.field_9219) {
                return displayName.method_27661().method_27692(class_124.field_1056);
            }
            return displayName;
        }
        
        class_268 team = entry.method_2955();
        class_2561 name = class_2561.method_43470(entry.method_2966().getName());
        
        if (team != null) {
            class_2561 decorated = class_268.method_1142(team, name);
            if (entry.method_2958() == class_1934.field_9219) {
                return decorated.method_27661().method_27692(class_124.field_1056);
            }
            return decorated;
        }
        
        if (entry.method_2958() == class_1934.field_9219) {
            return name.method_27661().method_27692(class_124.field_1056);
        }
        return name;
    }
    
    /**
     * Same RGB as the default color but a lower alpha byte, so these names draw fainter than the
     * opaque 0xFFFFFFFF.
     */
    private int getNameColor(class_640 entry) {
        if (entry.method_2958() == class_1934.field_9219) {
            return 0x90FFFFFF;
        }
        return 0xFFFFFFFF;
    }
}
