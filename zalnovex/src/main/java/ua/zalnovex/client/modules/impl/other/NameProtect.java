package ua.zalnovex.client.modules.impl.other;

import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

@ModuleInfo(name = "NameProtect", category = ModuleCategory.OTHER, description = "Скрывает ваш ник в табе, скорборде и чате")
public class NameProtect extends Module {
    
    /**
     * Получает реальное имя игрока
     * @return реальное имя игрока
     */
    public String getRealName() {
        // Returns an empty string when there is no player. Callers that replace the real name
        // should skip an empty result.
        if (mc.field_1724 == null) return "";
        return mc.field_1724.method_5477().getString();
    }
    
    /**
     * Получает скрытое имя
     * @return скрытое имя
     */
    public String getFakeName() {
        // The same fixed name is returned for every player and session.
        return "Protected";
    }
}
