package ua.zalnovex.client.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import net.minecraft.class_2172;
import net.minecraft.class_637;

import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.util.game.ChatUtility;
import ua.zalnovex.client.command.commands.GPSCommand;
import ua.zalnovex.client.command.commands.HelpCommand;
import ua.zalnovex.client.command.commands.RctCommand;

public class CommandManager implements QuickImports {
    public static final CommandDispatcher<class_2172> DISPATCHER = new CommandDispatcher<>();
    @Getter private final List<Command> commands = new ArrayList<>();

    public CommandManager init() {
        register(new GPSCommand());
        register(new HelpCommand());
        register(new RctCommand());
        return this;
    }

    /**
     * The name and every alias get their own literal with the same tree, so ".h" runs like ".help".
     */
    private void register(Command command) {
        commands.add(command);
        List<String> names = new ArrayList<>(command.getAliases());
        names.addFirst(command.getName());
        for (String name : names) {
            LiteralArgumentBuilder<class_2172> builder = LiteralArgumentBuilder.literal(name);
            command.build(builder);
            DISPATCHER.register(builder);
        }
    }

    /**
     * Runs a chat line typed with the "." prefix. Returns false for any other line, which is then
     * sent as usual; a command that cannot be parsed or fails shows its error in chat.
     */
    public boolean handleChat(String line) {
        if (!line.startsWith(".")) return false;
        try {
            DISPATCHER.execute(line.substring(1), new class_637(mc.method_1562(), mc));
        } catch (CommandSyntaxException e) {
            ChatUtility.sendError(e.getMessage());
        }
        return true;
    }
}
