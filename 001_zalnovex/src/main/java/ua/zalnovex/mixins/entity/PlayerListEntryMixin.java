package ua.zalnovex.mixins.entity;

import com.mojang.authlib.GameProfile;

import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_640;
import net.minecraft.class_8685;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ua.zalnovex.api.interfaces.QuickImports;

@Mixin(class_640.class)
public abstract class PlayerListEntryMixin implements QuickImports {

    @Unique
    private static final class_2960 CUSTOM_CAPE = class_2960.method_60655("adaptivevisuals", "textures/cape/custom_cape.png");

    /**
     * Only the local player's profile gets a replaced supplier; every other profile keeps the
     * original.
     */
    @Inject(method = "texturesSupplier", at = @At("RETURN"), cancellable = true)
    private static void adaptivevisuals$overrideCape(GameProfile profile, CallbackInfoReturnable<Supplier<class_8685>> cir) {
        // Дополнительная защита от null
        if (mc == null || mc.field_1724 == null || profile == null || cir.getReturnValue() == null) {
            return;
        }

        // Получаем оригинальный supplier
        Supplier<class_8685> originalSupplier = cir.getReturnValue();

        // The original supplier is called once, here. The replacement always returns this single
        // snapshot, so later results of the original supplier are not seen.
        class_8685 original = originalSupplier.get();
        // A null result leaves the original supplier in place.
        if (original == null) {
            return;
        }

        // Проверяем, является ли этот профиль локальным игроком
        if (profile.getId().equals(mc.field_1724.method_5667())) {
            // Создаем новый SkinTextures с кастомным плащом
            class_8685 overridden = new class_8685(
                    original.comp_1626(),    // skin
                    original.comp_1911(),    // skin url
                    CUSTOM_CAPE,             // cape (переопределяем)
                    null,                    // elytra
                    original.comp_1629(),    // model
                    original.comp_1630()     // isSecure
            );

            // Устанавливаем новый supplier
            cir.setReturnValue(() -> overridden);
        }
    }
}
