/*
 * Draws a replacement player list: every entry from the network handler is sorted, then laid out
 * in as many rows and columns as the screen fits, with wrapped header and footer text above and
 * below, all on one centred translucent panel. renderPlayerList drives the pass. It sizes cells
 * with calculateEntryWidth, draws each cell with renderPlayerEntry, and gets text and colour from
 * getDisplayName and getNameColor. The showHeads setting changes both the measured cell width and
 * where the name is drawn, so it shapes layout and drawing alike.
 */
package ua.zalnovex.client.modules.impl.other;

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

@ModuleInfo(
        name = "TabPlus",
        category = ModuleCategory.OTHER,
        description = "Показывает всех игроков в табе"
)
public class TabPlus extends Module {
    /**
     * When enabled, each cell gets an 8-pixel head drawn at its left edge, and the name moves 10
     * pixels right; calculateEntryWidth adds the same 10 pixels.
     */
    public final BooleanSetting showHeads = new BooleanSetting("Головы игроков", this);
    public final BooleanSetting showAllPlayers = new BooleanSetting("Все игроки", this);

    /**
     * Sorts by method_62154 descending (it is negated), then puts field_9219-mode entries after
     * all others, then orders by team name, using an empty string when there is no team, and
     * finally by the name from method_2966, ignoring case.
     */
    private static final Comparator<class_640> ENTRY_ORDERING = Comparator
            .comparingInt((class_640 e) -> -e.method_62154())
            .thenComparingInt(e -> e.method_2958() == class_1934.field_9219 ? 1 : 0)
            .thenComparing(e -> class_8144.method_49078(e.method_2955(), class_268::method_1197, ""))
            .thenComparing(e -> e.method_2966().getName(), String::compareToIgnoreCase);

    /**
     * Both settings start enabled.
     */
    public TabPlus() {
        showHeads.setEnabled(true);
        showAllPlayers.setEnabled(true);
    }

    /**
     * Nothing is drawn without a player, a network handler or at least one entry.
     */
    public void renderPlayerList(class_332 context, int scaledWidth, int scaledHeight,
                                 class_269 scoreboard, class_266 objective,
                                 class_355 playerListHud) {
        if (mc.field_1724 == null) return;

        class_634 networkHandler = mc.method_1562();
        if (networkHandler == null) return;

        // Sorting a fresh list leaves the collection returned by method_2880 in its own order.
        List<class_640> playerList = new ArrayList<>(networkHandler.method_2880());
        playerList.sort(ENTRY_ORDERING);

        if (playerList.isEmpty()) return;

        int maxPlayers = playerList.size();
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
            // Header lines are wrapped to the screen width minus 50, and each takes 9 pixels; the
            // widest line can set the panel width.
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

        // Height left for rows after a 20-pixel margin and the header and footer, each with a
        // 2-pixel gap.
        int availableHeight = scaledHeight - 20;
        if (headerLines != null) availableHeight -= headerTotalHeight + 2;
        if (footerLines != null) availableHeight -= footerTotalHeight + 2;

        // Kept at least 1 so the divisions below never divide by zero, even on a tiny screen.
        int maxRows = Math.max(1, availableHeight / entryHeight);

        int entryWidth = calculateEntryWidth(playerList, maxPlayers);
        // Each column takes the cell width plus a 5-pixel gap; at least one column is always
        // allowed.
        int maxColumnsPerWidth = Math.max(1, (scaledWidth - 20) / (entryWidth + 5));

        int columns, rows;
        // Example: 24 rows fit, 60 players, and the screen is 320 wide with 100-pixel cells, so
        // (300)/105 gives 2 columns; that needs 30 rows, which is capped to 24, and maxPlayers
        // drops to 48, leaving the last 12 sorted entries undrawn.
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

        int playerListWidth = entryWidth * columns + (columns - 1) * 5;
        int playerListHeight = rows * entryHeight;

        // The panel is as wide as the wider of the grid and the longest header or footer line.
        maxTextWidth = Math.max(maxTextWidth, playerListWidth);

        int totalHeight = playerListHeight;
        if (headerLines != null) totalHeight += headerTotalHeight + 2;
        if (footerLines != null) totalHeight += footerTotalHeight + 2;

        // The panel is centred, padded 3 pixels on each side, and starts at y 7, so its content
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
                context.method_35720(mc.field_1772, line,
                        scaledWidth / 2 - lineWidth / 2, currentY, 0xFFFFFFFF);
                currentY += 9;
            }
            currentY += 2;
        }

        int playerStartX = scaledWidth / 2 - playerListWidth / 2;
        int playerStartY = currentY;

        int index = 0;
        // Fills column by column: index runs down every row of one column before moving on, so the
        // sort order reads top to bottom, then left to right.
        for (int col = 0; col < columns && index < maxPlayers; col++) {
            for (int row = 0; row < rows && index < maxPlayers && index < playerList.size(); row++, index++) {
                class_640 entry = playerList.get(index);

                int x = playerStartX + col * (entryWidth + 5);
                int y = playerStartY + row * entryHeight;

                renderPlayerEntry(context, entry, x, y, entryWidth);
            }
        }

        // The footer starts below the full grid height even when the last column is short.
        currentY = playerStartY + playerListHeight;

        if (footerLines != null) {
            currentY += 2;
            for (class_5481 line : footerLines) {
                int lineWidth = mc.field_1772.method_30880(line);
                context.method_35720(mc.field_1772, line,
                        scaledWidth / 2 - lineWidth / 2, currentY, 0xFFFFFFFF);
                currentY += 9;
            }
        }
    }

    /**
     * Each cell is the name width plus the head offset plus 4 pixels, at least 50 pixels and at
     * most 200 wide; a 60-pixel name with heads gives 74.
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
        // Each cell is an 8-pixel-high box, coloured by method_19344 with 0x20FFFFFF, and the name
        // or head is drawn on top of it.
        int backgroundColor = mc.field_1690.method_19344(0x20FFFFFF);

        context.method_25294(x, y, x + width, y + 8, backgroundColor);

        class_2561 displayName = getDisplayName(entry);

        int textX = x;

        if (showHeads.isEnabled()) {
            class_7532.method_44445(context, entry.method_52810().comp_1626(), x, y, 8,
                    entry.method_65195(), false, -1);
            textX = x + 10;
        }

        context.method_27535(mc.field_1772, displayName, textX, y,
                getNameColor(entry));
    }

    /**
     * Uses method_2971 when it is set; otherwise it decorates the plain name with the entry's
     * team, or uses the plain name alone. In each case, field_9219-mode entries also get
     * class_124.field_1056 formatting.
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
            class_2561 teamDecorated = class_268.method_1142(team, name);
            if (entry.method_2958() == class_1934.field_9219) {
                return teamDecorated.method_27661().method_27692(class_124.field_1056);
            }
            return teamDecorated;
        }

        if (entry.method_2958() == class_1934.field_9219) {
            return name.method_27661().method_27692(class_124.field_1056);
        }

        return name;
    }

    /**
     * field_9219-mode entries get their own colour value; all others are drawn with -1.
     */
    private int getNameColor(class_640 entry) {
        if (entry.method_2958() == class_1934.field_9219) {
            return -1862270977;
        }
        return -1;
    }
}
