/*
 * Reads a mode number from the display title of a scoreboard objective. It then sends "/hub" and,
 * one second later on a separate scheduler thread, "/an" plus that number. It acts only when
 * ServerDetector.isFuntime() is true, both checked client fields are set, and a number can be
 * parsed; otherwise it prints an error in chat.
 */
package ua.zalnovex.client.command.commands;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_2172;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_8646;

import ua.zalnovex.api.util.game.ChatUtility;
import ua.zalnovex.client.command.Command;
import ua.zalnovex.client.command.api.CommandInfo;
import ua.zalnovex.client.servers.ServerDetector;

@CommandInfo(name = "rct", aliases = {})
public class RctCommand extends Command {
    // There is one thread per command instance, and each successful run queues exactly one delayed
    // task on it.
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    @Override
    public void build(LiteralArgumentBuilder<class_2172> builder) {
        builder.executes(context -> {
            if (!ServerDetector.isFuntime()) {
                ChatUtility.sendError("Команда недоступна на этом сервере.");
                return 1;
            }

            if (mc.field_1687 == null || mc.field_1724 == null) {
                ChatUtility.sendError("Для начала нужно зайти на любой режим.");
                return 1;
            }

            int anarchyNumber = getAnarchyNumber();
            if (anarchyNumber == -1) {
                ChatUtility.sendError("Для начала нужно зайти на любой режим.");
                return 1;
            }

            mc.field_1724.field_3944.method_45729("/hub");
            // The second chat command is sent from the scheduler thread, not from the thread that
            // ran the command. The player and its connection are checked again because they may be
            // gone after the delay.
            scheduler.schedule(() -> {
                if (mc.field_1724 != null && mc.field_1724.field_3944 != null) {
                    mc.field_1724.field_3944.method_45729("/an" + anarchyNumber);
                }
            }, 1, TimeUnit.SECONDS);

            return 1;
        });
    }

    // Returns -1 when there is no world, no objective, no marker text in the title, or no digits
    // after the hyphen. For example, a title "⚡ Анархия-214" splits into parts[1] = "214", giving
    // 214.
    private int getAnarchyNumber() {
        if (mc.field_1687 == null) {
            return -1;
        }

        class_269 scoreboard = mc.field_1687.method_8428();
        class_266 objective = scoreboard.method_1189(class_8646.field_45157);
        if (objective == null) {
            return -1;
        }

        String displayName = objective.method_1114().getString();
        if (displayName.contains("⚡ Анархия-")) {
            String[] parts = displayName.split("-");
            if (parts.length > 1) {
                try {
                    // Only the segment after the first hyphen is used, with every non-digit
                    // removed, so "214 ⚡" still yields 214. A digit run too long for an int
                    // throws, and that is turned into -1.
                    String numberStr = parts[1].replaceAll("[^0-9]", "");
                    if (numberStr.isEmpty()) {
                        return -1;
                    }
                    return Integer.parseInt(numberStr);
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
        }
        return -1;
    }
}
