package ua.zalnovex.client.modules.impl.player;

import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

/**
 * The moving is done in HandledScreenItemScrollerMixin.
 */
@ModuleInfo(name = "ItemScroller", category = ModuleCategory.PLAYER, description = "Перекладывает предметы при движении мыши с зажатым Shift")
public class ItemScroller extends Module {
}
