/*
 * Starts the mod when Fabric calls onInitialize: it sets the translation language, prepares an
 * Orbit event bus, builds the module, command, config and friend managers, loads saved config and
 * friends, initialises themes, subscribes render and logging listeners, and finally tries to start
 * the Discord presence. The static instance is assigned first, so code reached during the later
 * steps can already call getInstance(). Through its bus subscription, onInput toggles the module
 * bound to a pressed key.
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

@Getter
public class Client implements ModInitializer, QuickImports {
    public static final String CLIENT_NAME = "Adaptive Visuals";
    @Getter
    private static Client instance;

    @Getter
    private final IEventBus bus = new EventBus();
    private ModuleManager moduleManager;
    private CommandManager commandManager;
    private ConfigManager configManager;
    private FriendManager friendManager;

    @Override
    public void onInitialize() {
        instance = this;

        TranslationManager.getInstance().setLanguage("ru");

        // Registered before the first subscribe call so Orbit can build handler invokers for
        // classes in this package, including this one.
        bus.registerLambdaFactory(
                Client.class.getPackage().getName(),
                (lookupInMethod, klass) -> (MethodHandles.Lookup) lookupInMethod.invoke(null, klass, MethodHandles.lookup())
        );
        bus.subscribe(this);

        moduleManager = new ModuleManager().init();
        commandManager = new CommandManager().init();
        configManager = new ConfigManager();
        friendManager = new FriendManager();

        // Both managers exist before either load call runs.
        configManager.loadConfig();
        friendManager.load();

        ThemeManager.init();

        bus.subscribe(new RenderListener());
        bus.subscribe(new GameLogger());
        // Any failure while starting the presence is swallowed, so initialisation still completes
        // when Discord is unreachable.
        try {
            DiscordPresenceService.getInstance().start();
        } catch (Exception e) {
            // ignore
        }
    }

    @EventHandler
    public void onInput(EventInput eventInput) {
        // Key events are ignored entirely while mc.field_1755 is non-null.
        if (mc.field_1755 != null) return;

        // getByKey picks a candidate by the event's key, and the toggle happens only when
        // isPressed confirms that module's own key, once per event.
        Module module = getModuleManager().getByKey(eventInput.getKey());
        if (module != null && eventInput.isPressed(module.getKey())) {
            module.toggle();
        }
    }

}
