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

        // The replacement calls the original supplier on every get, so a skin that finishes
        // loading later is seen.
        class_8685 original = originalSupplier.get();
        // A null result leaves the original supplier in place.
        if (original == null) {
            return;
        }

        // Проверяем, является ли этот профиль локальным игроком
        if (profile.getId().equals(mc.field_1724.method_5667())) {
            // Устанавливаем новый supplier: текущий SkinTextures с кастомным плащом
            cir.setReturnValue(() -> {
                class_8685 current = originalSupplier.get();
                return new class_8685(
                        current.comp_1626(),    // skin
                        current.comp_1911(),    // skin url
                        CUSTOM_CAPE,            // cape (переопределяем)
                        null,                   // elytra
                        current.comp_1629(),    // model
                        current.comp_1630()     // isSecure
                );
            });
        }
    }
}
