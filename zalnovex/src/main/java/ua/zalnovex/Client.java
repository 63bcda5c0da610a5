/*
 * Fabric entry point that builds one shared event bus, creates the module and command managers,
 * loads saved config and friends, then activates saved modules and starts the presence service.
 * The static instance and getters expose these objects. The order of steps in onInitialize
 * matters, and onInput toggles a module when its bound key is pressed.
 */
package ua.zalnovex;

import java.lang.invoke.MethodHandles;

import lombok.Getter;

import meteordevelopment.orbit.EventBus;
import meteordevelopment.orbit.EventHandler;
import meteordevelopment.orbit.IEventBus;

import net.fabricmc.api.ModInitializer;

import ua.zalnovex.api.config.ConfigManager;
import ua.zalnovex.api.discord.services.DiscordPresenceService;
import ua.zalnovex.api.events.impl.input.EventInput;
import ua.zalnovex.api.interfaces.QuickImports;
import ua.zalnovex.api.logger.GameLogger;
import ua.zalnovex.api.theme.ThemeManager;
import ua.zalnovex.api.translation.TranslationManager;
import ua.zalnovex.api.util.render.RenderListener;
import ua.zalnovex.client.command.CommandManager;
import ua.zalnovex.client.managers.FriendManager;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.ModuleManager;

public class Client implements ModInitializer, QuickImports {
    @Getter private final IEventBus bus = new EventBus();
    @Getter private ModuleManager moduleManager;
    @Getter private CommandManager commandManager;
    @Getter private ConfigManager configManager;
    @Getter private FriendManager friendManager;
    @Getter private static Client instance;

    public static final String CLIENT_NAME = "Adaptive Visuals";
    public static final String CLIENT_VERSION = "v1.5";

    @Override
    public void onInitialize() {
        // Assigned first; the manager getters return null until the steps below assign them.
        instance = this;

        TranslationManager.getInstance().setLanguage("ru");

        // Lets the event bus create handler lambdas for classes in this package
        bus.registerLambdaFactory(Client.class.getPackage().getName(), (lookupInMethod, klass) -> (MethodHandles.Lookup) lookupInMethod.invoke(null, klass, MethodHandles.lookup()));
        // Subscribing this registers onInput, so the lambda factory for this package must already
        // be registered.
        bus.subscribe(this);
        moduleManager = new ModuleManager().init();
        commandManager = new CommandManager().init();

        configManager = new ConfigManager();
        friendManager = new FriendManager();

        // Loaded state is only flagged here; activateModules later acts on it.
        configManager.loadConfig();
        friendManager.load();
        ThemeManager.init();

        bus.subscribe(new RenderListener());
        bus.subscribe(new GameLogger());
        // Modules loaded as enabled only have the flag set; onEnable subscribes them to the bus,
        // after RenderListener, so each world pass stores its matrix before any module draws.
        configManager.activateModules();

        // Any exception from starting the presence service is swallowed, so initialization still
        // finishes.
        try {
            DiscordPresenceService.getInstance().start();
        } catch (Exception ignored) {
        }
    }

    @EventHandler
    public void onInput(EventInput eventInput) {
        // Key input is ignored whenever mc.field_1755 is non-null.
        if (mc.field_1755 != null) return;
        Module module = getModuleManager().getByKey(eventInput.getKey());
        if (module != null) {
            // The lookup only matches a module by key, and isPressed then restricts toggling to
            // press events for that key.
            if (eventInput.isPressed(module.getKey()))
                module.toggle();
        }
    }
}
