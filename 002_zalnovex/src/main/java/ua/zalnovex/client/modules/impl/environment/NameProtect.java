/*
 * Supplies the local player's real name and a fixed replacement name, "Protected". This class does
 * no substitution itself.
 */
package ua.zalnovex.client.modules.impl.environment;

import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

@ModuleInfo(name = "NameProtect", category = ModuleCategory.ENVIRONMENT, description = "Скрывает ваш ник в табе, скорборде и чате")
public class NameProtect extends Module {

    public String getRealName() {
        // Returns an empty string before a player exists, so callers never receive null.
        if (mc.field_1724 == null) return "";
        return mc.field_1724.method_5477().getString();
    }


    public String getFakeName() {
        return "Protected";
    }
}
