/*
 * Registers a chat command with three forms: "clear" removes the GPS target, two numeric arguments
 * set it, and the bare command prints usage. Both the clear and set forms fetch the Interface
 * module and its GPSUI again on each run, and report an error instead of acting if either is null.
 * Each handler returns 1 on success and 0 on failure.
 */
package ua.zalnovex.client.command.commands;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.class_2172;
import net.minecraft.class_2338;
import net.minecraft.class_2561;

import ua.zalnovex.Client;
import ua.zalnovex.api.util.game.ChatUtility;
import ua.zalnovex.client.command.Command;
import ua.zalnovex.client.command.api.CommandInfo;
import ua.zalnovex.client.modules.impl.environment.Interface;
import ua.zalnovex.client.modules.impl.environment.interfaces.GPSUI;

@CommandInfo(name = "gps", aliases = {})
public class GPSCommand extends Command {

    @Override
    public void build(LiteralArgumentBuilder<class_2172> builder) {
        // The literal "clear" branch is a sibling of the numeric branch, so "clear" is matched as
        // a keyword rather than being offered to the double parser.
        builder.then(literal("clear")
                .executes(context -> {
                    Interface interfaceModule = Client.getInstance().getModuleManager().get(Interface.class);
                    // The module lookup can return null, so it is checked before any use; the
                    // error path returns 0, which marks the command as not successful.
                    if (interfaceModule == null) {
                        ChatUtility.sendError("Interface модуль не найден!");
                        return 0;
                    }

                    GPSUI gpsUI = interfaceModule.getGpsUI();
                    if (gpsUI == null) {
                        ChatUtility.sendError("GPSUI не найден!");
                        return 0;
                    }

                    gpsUI.clearTarget();
                    ChatUtility.send("GPS очищен!");
                    return 1;
                }));

        // The z argument is nested under x, so the handler runs only when both numbers are given;
        // a single number matches no executing node.
        builder.then(arg("x", DoubleArgumentType.doubleArg())
                .then(arg("z", DoubleArgumentType.doubleArg())
                        .executes(context -> {
                            double x = DoubleArgumentType.getDouble(context, "x");
                            double z = DoubleArgumentType.getDouble(context, "z");
                            // Height is not taken from input; every target gets y = 100, as the
                            // usage text states.
                            int y = 100;

                            Interface interfaceModule = Client.getInstance().getModuleManager().get(Interface.class);
                            if (interfaceModule == null) {
                                ChatUtility.sendError("Interface модуль не найден!");
                                return 0;
                            }
                            
                            GPSUI gpsUI = interfaceModule.getGpsUI();
                            if (gpsUI == null) {
                                ChatUtility.sendError("GPSUI не найден!");
                                return 0;
                            }
                            
                            // The (int) casts truncate toward zero, so x = -3.7 becomes -3 and z =
                            // 12.9 becomes 12; the chat message below repeats the same truncated
                            // values.
                            class_2338 targetPos = new class_2338((int) x, y, (int) z);
                            gpsUI.setTarget(targetPos);
                            ChatUtility.send("GPS установлен на: X: " + (int) x + " Y: " + y + " Z: " + (int) z);
                            return 1;
                        })));

        // Runs when no argument follows the command name and only prints help, yet still returns
        // 1.
        builder.executes(context -> {
            ChatUtility.send("Использование:");

            display(class_2561.method_43470("  .gps <x> <z> - установить GPS координаты (Y всегда 100)"));
            display(class_2561.method_43470("  .gps clear - очистить GPS"));
            return 1;
        });
    }
}
