/*
 * Mixin accessor that reads class_355's header and footer text fields, either of which may be
 * null, when a class_355 instance is cast to this interface.
 */
package ua.zalnovex.mixins;

import net.minecraft.class_2561;
import net.minecraft.class_355;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_355.class)
public interface PlayerListHudAccessor {
    @Accessor("header")
    @Nullable class_2561 getHeader();
    
    @Accessor("footer")
    @Nullable class_2561 getFooter();
}
