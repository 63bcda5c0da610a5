// Stand-in for Minecraft 1.21.4's AbstractTeam (intermediary class_270): a named team that decorates its members' names.
package net.minecraft;

public abstract class class_270 {
    public abstract String method_1197();

    abstract class_5250 decorateName(class_2561 name);
}
