/*
 * Lists each command returned by the command manager in chat, in the order getCommands() yields
 * them. Each entry is "." plus the command's name, with its aliases in parentheses when there are
 * any.
 */
package ua.zalnovex.client.command.commands;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.class_2172;
import net.minecraft.class_2561;

import ua.zalnovex.Client;
import ua.zalnovex.api.util.game.ChatUtility;
import ua.zalnovex.client.command.Command;
import ua.zalnovex.client.command.api.CommandInfo;

@CommandInfo(name = "help", aliases = {"h", "?"})
public class HelpCommand extends Command {

    @Override
    public void build(LiteralArgumentBuilder<class_2172> builder) {
        builder.executes(context -> {
            ChatUtility.send("Доступные команды:");

            // Используем сохранённный экземпляр из Client
            Client.getInstance().getCommandManager().getCommands().forEach(command -> {
                String name = command.getName();
                // An empty alias list gives just the name, e.g. "  .gps". This command itself
                // shows as "  .help (h, ?)".
                String aliases = command.getAliases().isEmpty() ? "" :
                        " (" + String.join(", ", command.getAliases()) + ")";
                display(class_2561.method_43470("  ." + name + aliases));
            });
            return 1;
        });
    }
}
