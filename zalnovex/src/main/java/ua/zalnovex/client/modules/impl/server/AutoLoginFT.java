/*
 * Ties AutoLogin's chat answer to FunTime; the class adds only its annotations.
 */
package ua.zalnovex.client.modules.impl.server;

import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;
import ua.zalnovex.client.modules.api.ServerModule;
import ua.zalnovex.client.modules.api.ServerType;

/**
 * AutoLogin reads this annotation on each chat line to decide which server it answers on.
 */
@ServerModule(server = ServerType.FUNTIME)
@ModuleInfo(name = "AutoLoginFT", category = ModuleCategory.SERVER, description = "Автоматически вводит пароль на FunTime")
public class AutoLoginFT extends AutoLogin {
}
