package ua.zalnovex.client.command;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import java.util.List;

import lombok.Getter;

import net.minecraft.class_2172;
import net.minecraft.class_2561;

import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.client.command.api.CommandInfo;

/**
 * A chat command typed with the "." prefix. Name and aliases come from the subclass's
 * CommandInfo.
 */
@Getter
public abstract class Command implements QuickImports {
    private final String name;
    private final List<String> aliases;

    public Command() {
        CommandInfo info = getClass().getAnnotation(CommandInfo.class);
        this.name = info.name();
        this.aliases = List.of(info.aliases());
    }

    /**
     * Adds the command's arguments and executes to the literal of its name (or of an alias).
     */
    public abstract void build(LiteralArgumentBuilder<class_2172> builder);

    protected LiteralArgumentBuilder<class_2172> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    protected <T> RequiredArgumentBuilder<class_2172, T> arg(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    protected void display(class_2561 text) {
        mc.field_1705.method_1743().method_1812(text);
    }
}
