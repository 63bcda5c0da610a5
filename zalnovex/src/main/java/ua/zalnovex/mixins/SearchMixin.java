/*
 * Client-only mixin on class_641 that adds no members and only makes the target implement
 * QuickImports.
 */
package ua.zalnovex.mixins;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_641;

import org.spongepowered.asm.mixin.Mixin;

import ua.zalnovex.api.interfaces.QuickImports;

@Mixin(class_641.class)
@Environment(EnvType.CLIENT)
public abstract class SearchMixin implements QuickImports {
}
