package ua.zalnovex.client.modules.impl.server;

import meteordevelopment.orbit.EventHandler;

import ua.zalnovex.api.events.impl.game.EventChatReceive;
import ua.zalnovex.api.settings.impl.TextSetting;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ServerModule;
import ua.zalnovex.client.servers.ServerDetector;

/**
 * The login logic of AutoLoginFT, AutoLoginHW and AutoLoginRW; each names its server in its
 * @ServerModule.
 */
public abstract class AutoLogin extends Module {
    public final TextSetting password = new TextSetting("Пароль", this);

    /**
     * A chat line that mentions /login on this module's server is answered with the saved password,
     * unless none is saved.
     */
    @EventHandler
    public void onChatReceive(EventChatReceive event) {
        if (!isEnabled() || !ServerDetector.isCurrentServer(getClass().getAnnotation(ServerModule.class).server())) return;
        if (!event.getMessage().getString().contains("/login") || password.getText().isEmpty()) return;
        mc.method_1562().method_45730("login " + password.getText());
    }
}
