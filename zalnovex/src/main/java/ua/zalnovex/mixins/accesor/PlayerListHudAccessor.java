/*
 * Gives read access to the header and footer text fields of class_355, and both getters are marked
 * nullable, so callers must check for null.
 */
package ua.zalnovex.mixins.accesor;

import net.minecraft.class_2561;
import net.minecraft.class_355;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_355.class)
public interface PlayerListHudAccessor {
    @Accessor("header")
    @Nullable
    class_2561 getHeader();

    @Accessor("footer")
    @Nullable
    class_2561 getFooter();
}
