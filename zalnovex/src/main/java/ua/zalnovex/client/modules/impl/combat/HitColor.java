package ua.zalnovex.client.modules.impl.combat;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.settings.impl.BooleanSetting;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

/**
 * Tells a caller whether a living entity should be tinted, and which colour to use. An entity
 * qualifies only while the module is enabled, when it is not the local player and its field_6235
 * is above zero. It must also be a class_1657 with the player toggle on, or a class_1308 with the
 * mob toggle on.
 */
@ModuleInfo(name = "HitColor", category = ModuleCategory.COMBAT, description = "Изменяет цвет сущностей при получении урона")
public class HitColor extends ua.zalnovex.client.modules.Module {
    public final BooleanSetting players = new BooleanSetting("Игроки", this);
    public final BooleanSetting mobs = new BooleanSetting("Мобы", this);

    public HitColor() {
        // Defaults: tint players, leave mobs alone.
        players.setEnabled(true);
        mobs.setEnabled(false);
    }

    public boolean shouldApplyHitColor(class_1309 entity) {
        if (!isEnabled()) return false;
        if (entity == null) return false;
        if (entity == mc.field_1724) return false;
        
        // Проверяем, что сущность получила урон
        if (entity.field_6235 <= 0) return false;

        if (entity instanceof class_1657 && players.isEnabled()) {
            return true;
        }

        if (entity instanceof class_1308 && mobs.isEnabled()) {
            return true;
        }

        return false;
    }

    /**
     * Reads the client colour on every call, so a colour change applies to the next tinted frame.
     */
    public int getHitColor() {
        return TempColor.getClientColor().getRGB();
    }
}
