package ua.zalnovex.client.modules.impl.server;

import meteordevelopment.orbit.EventHandler;

import ua.zalnovex.api.events.impl.game.EventChatReceive;
import ua.zalnovex.api.settings.impl.TextSetting;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;
import ua.zalnovex.client.modules.api.ServerModule;
import ua.zalnovex.client.modules.api.ServerType;
import ua.zalnovex.client.servers.ServerDetector;

@ServerModule(server = ServerType.FUNTIME)
@ModuleInfo(name = "AutoLoginFT", category = ModuleCategory.SERVER, description = "Автоматически вводит пароль на FunTime")
public class AutoLoginFT extends Module {
    public final TextSetting password = new TextSetting("Пароль", this);

    /**
     * A chat line that mentions /login on this server is answered with the saved password.
     */
    @EventHandler
    public void onChatReceive(EventChatReceive event) {
        if (!isEnabled() || !ServerDetector.isCurrentServer(ServerType.FUNTIME)) return;
        if (!event.getMessage().getString().contains("/login")) return;
        mc.method_1562().method_45730("login " + password.getText());
    }
}
