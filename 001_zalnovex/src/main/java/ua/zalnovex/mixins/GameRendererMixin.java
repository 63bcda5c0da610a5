package ua.zalnovex.mixins;

import net.minecraft.class_243;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_757;
import net.minecraft.class_7833;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ua.zalnovex.api.events.impl.render.EventRender3D;

@Mixin(class_757.class)
public abstract class GameRendererMixin {

    @Shadow public abstract class_4184 method_19418();

    /**
     * After the world pass, before the hand. The stack holds the camera rotation and the negated
     * camera position, so handlers draw at world coordinates.
     */
    @Inject(method = "renderWorld", at = @At(value = "INVOKE_STRING", target = "Lnet/minecraft/util/profiler/Profiler;swap(Ljava/lang/String;)V", args = "ldc=hand"))
    private void onRenderWorld(class_9779 tickCounter, CallbackInfo ci) {
        class_4184 camera = method_19418();
        class_243 pos = camera.method_19326();
        class_4587 matrices = new class_4587();
        matrices.method_22907(class_7833.field_40714.rotationDegrees(camera.method_19329()));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(camera.method_19330() + 180.0F));
        matrices.method_22904(-pos.field_1352, -pos.field_1351, -pos.field_1350);
        new EventRender3D(matrices).call();
    }
}
