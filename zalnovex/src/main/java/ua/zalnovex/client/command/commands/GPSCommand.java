/*
 * Registers a ".gps" command tree with three branches: "clear" drops the current target, two
 * numeric arguments x and z set a target, and a bare ".gps" prints usage. Both branches that
 * change state look up the Interface module from the module manager and then its GPSUI before
 * acting. If either is missing, they stop with a chat error and result 0.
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
import ua.zalnovex.client.modules.impl.other.Interface;
import ua.zalnovex.client.modules.impl.other.interfaces.GPSUI;

@CommandInfo(name = "gps", aliases = {})
public class GPSCommand extends Command {

    @Override
    public void build(LiteralArgumentBuilder<class_2172> builder) {
        // Команда для очистки GPS
        builder.then(literal("clear").executes(context -> {
            // The lookup runs on every execution rather than being cached, so the branch sees
            // whatever the module manager holds at that moment. A null result means no Interface
            // module is registered.
            Interface interfaceModule = Client.getInstance().getModuleManager().get(Interface.class);
            if (interfaceModule == null) {
                ChatUtility.sendError("Interface модуль не найден!");
                // Returning 0 marks the command as not successful. The coordinate branch below
                // repeats the same two checks with the same messages.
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

        // Команда для установки GPS на координаты (x, z, 100 в крайнее место)
        builder.then(arg("x", DoubleArgumentType.doubleArg())
                .then(arg("z", DoubleArgumentType.doubleArg())
                        .executes(context -> {
                            // Получаем аргументы
                            double x = DoubleArgumentType.getDouble(context, "x");
                            double z = DoubleArgumentType.getDouble(context, "z");
                            // The height is fixed here, so two arguments are enough to form a full
                            // three-coordinate target.
                            int y = 100; // Всегда ставим 100 в крайнее место

                            // Получаем модуль интерфейса и GPSUI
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

                            // Создаём BlockPos и устанавливаем цель
                            class_2338 targetPos = new class_2338((int)x, y, (int)z);
                            // The int casts above truncate toward zero, so x = 12.9 and z = -7.6
                            // give a target of (12, 100, -7). The chat message prints those same
                            // truncated values, not the typed ones.
                            gpsUI.setTarget(targetPos);
                            ChatUtility.send("GPS установлен на: X: " + (int)x + " Y: " + y + " Z: " + (int)z);
                            return 1;
                        })));

        // Команда по умолчанию (показать помощь)
        builder.executes(context -> {
            // This runs only when ".gps" is typed with nothing after it. Brigadier sends any
            // matching further input to the "clear" or x/z branch instead.
            ChatUtility.send("Использование:");
            display(class_2561.method_43470("  .gps <x> <z> - установить GPS координаты (Y всегда 100)"));
            display(class_2561.method_43470("  .gps clear - очистить GPS"));
            return 1;
        });
    }
}
