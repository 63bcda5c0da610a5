package ua.zalnovex.client.modules.impl.server;

import ua.zalnovex.api.settings.impl.TextSetting;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

@ModuleInfo(name = "AutoClanInvest", category = ModuleCategory.SERVER, description = "Вкладывает указанную сумму в клан")
public class AutoClanInvest extends Module {
    public final TextSetting amount = new TextSetting("Сумма", this);

    @Override
    public void onEnable() {
        if (!amount.getText().isEmpty()) mc.method_1562().method_45730("clan invest " + amount.getText());
        // Like ClickUI, it turns itself off at once, so every enable sends the command once.
        setEnabled(false);
    }
}
