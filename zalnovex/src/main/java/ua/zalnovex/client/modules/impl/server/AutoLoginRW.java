/*
 * Ties AutoLogin's chat answer to ReallyWorld; the class adds only its annotations.
 */
package ua.zalnovex.client.modules.impl.server;

import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;
import ua.zalnovex.client.modules.api.ServerModule;
import ua.zalnovex.client.modules.api.ServerType;

/**
 * AutoLogin reads this annotation on each chat line to decide which server it answers on.
 */
@ServerModule(server = ServerType.REALLYWORLD)
@ModuleInfo(name = "AutoLoginRW", category = ModuleCategory.SERVER, description = "Автоматически вводит пароль на ReallyWorld")
public class AutoLoginRW extends AutoLogin {
}
