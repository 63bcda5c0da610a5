/*
 * Draws an overlay on the block in mc.field_1765 on each 3D render event, but only when that is a
 * class_3965 of type class_240.field_1332. Mode 0 hands the block's shape to
 * RenderUtility.drawShapeAlternative. Modes 1 to 5 share one pattern: take a box from the shape,
 * change render state, bind one of five class_10156 shaders, feed it Time and ClientColor uniforms
 * and emit the box through renderBox. Each shader mode turns depth test, culling and blending back
 * on afterwards, so the global RenderSystem state is balanced per frame.
 */
package ua.zalnovex.client.modules.impl.visuals;

import com.mojang.blaze3d.systems.RenderSystem;

import meteordevelopment.orbit.EventHandler;

import net.minecraft.class_10149;
import net.minecraft.class_10156;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_265;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_3965;
import net.minecraft.class_5944;

import org.joml.Matrix4f;

import ua.zalnovex.api.TempColor;
import ua.zalnovex.api.events.impl.render.EventRender3D;
import ua.zalnovex.api.settings.impl.ModeSetting;
import ua.zalnovex.api.util.color.ColorUtility;
import ua.zalnovex.api.util.render.ProjectionUtility;
import ua.zalnovex.api.util.render.RenderUtility;
import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

@ModuleInfo(name = "BlockOverlay", category = ModuleCategory.VISUALS, description = "Подсвечивает блок под прицелом")
public class BlockOverlay extends Module {

    /**
     * The order of these names is the order of the switch cases in onRender3D: index 0 calls
     * renderDefault and 1 to 5 pick NEBULA_SHADER through CRYSTAL_SHADER, so inserting or
     * reordering a name changes which renderer a saved mode selects.
     */
    public final ModeSetting mode = new ModeSetting("Режим", this,
            "Дефолт", "Nebula", "Aurora", "Plasma", "Vortex", "Crystal");

    // Шейдеры
    private final class_10156 NEBULA_SHADER = new class_10156(class_2960.method_60655("adaptivevisuals", "core/nebula"),
            class_290.field_1592, class_10149.field_53930);

    /**
     * The shader fields differ only in their path under the adaptivevisuals namespace; all declare
     * vertex format class_290.field_1592, the same format renderBox opens its buffer with, so the
     * buffer and the bound shader agree on layout.
     */
    private final class_10156 AURORA_SHADER = new class_10156(class_2960.method_60655("adaptivevisuals", "core/aurora"),
            class_290.field_1592, class_10149.field_53930);

    private final class_10156 PLASMA_SHADER = new class_10156(class_2960.method_60655("adaptivevisuals", "core/plasma"),
            class_290.field_1592, class_10149.field_53930);

    private final class_10156 VORTEX_SHADER = new class_10156(class_2960.method_60655("adaptivevisuals", "core/vortex"),
            class_290.field_1592, class_10149.field_53930);

    private final class_10156 CRYSTAL_SHADER = new class_10156(class_2960.method_60655("adaptivevisuals", "core/crystal"),
            class_290.field_1592, class_10149.field_53930);

    @EventHandler
    public void onRender3D(EventRender3D e) {
        if (!isEnabled()) return;

        // Any hit that is not a class_3965, or whose type is not field_1332, draws nothing for
        // this frame.
        if (mc.field_1765 instanceof class_3965 result) {
            if (!result.method_17783().equals(class_239.class_240.field_1332)) return;

            class_2338 pos = result.method_17777();

            // An index outside 0 to 5 matches no case and nothing is drawn.
            switch (mode.getIndex()) {
                case 0 -> renderDefault(pos);
                case 1 -> renderNebula(pos);
                case 2 -> renderAurora(pos);
                case 3 -> renderPlasma(pos);
                case 4 -> renderVortex(pos);
                case 5 -> renderCrystal(pos);
            }
        }
    }

    /**
     * Unlike the shader modes, this passes the shape itself rather than a single box, skips the
     * empty-shape check and uses the client colour at alpha 0.2, leaving RenderSystem state to
     * RenderUtility.
     */
    private void renderDefault(class_2338 pos) {
        int color = TempColor.getClientColor().alpha(0.2).getRGB();
        RenderUtility.drawShapeAlternative(
                pos,
                mc.field_1687.method_8320(pos).method_26218(mc.field_1687, pos),
                color,
                2,
                true,
                true
        );
    }

    /**
     * Template for all five shader modes: renderAurora, renderPlasma, renderVortex and
     * renderCrystal repeat it step for step with only the shader field changed, so a change to
     * state handling or uniforms must be made in all five.
     */
    private void renderNebula(class_2338 pos) {
        class_265 voxelshape = mc.field_1687.method_8320(pos).method_26218(mc.field_1687, pos);
        // An empty shape returns before any RenderSystem change, so there is nothing to restore on
        // this path.
        if (voxelshape.method_1110()) return;

        // A single class_238 is taken from the shape by method_1107 and placed with pos by
        // method_996, so a shape made of several parts is still drawn as that one box.
        class_238 box = voxelshape.method_1107().method_996(pos);

        // Blending lets the shader's alpha show the world behind, disabled culling keeps every
        // face visible whatever its winding, and disabled depth testing draws the box over blocks
        // in front of it; all three are undone after renderBox.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.disableDepthTest();

        // If setShader gives null the uniforms are skipped, but renderBox still runs.
        class_5944 shader = RenderSystem.setShader(NEBULA_SHADER);
        if (shader != null) {
            // Seconds within a 100-second window: at 1234567 ms the remainder is 34567, giving
            // 34.567. The value drops back to 0 every 100 s, which keeps the float small enough to
            // stay precise.
            float time = (System.currentTimeMillis() % 100000) / 1000f;
            shader.method_35785("Time").method_1251(time);

            // The uniform gets the colour as three floats from redf, greenf and bluef; the alpha
            // of the client colour is not passed.
            int baseColor = TempColor.getClientColor().getRGB();
            shader.method_35785("ClientColor").method_1249(
                    ColorUtility.redf(baseColor),
                    ColorUtility.greenf(baseColor),
                    ColorUtility.bluef(baseColor)
            );
        }

        // renderBox may return without drawing when no world matrix is stored, yet the restore
        // steps below still run because that early return is inside renderBox.
        renderBox(box);

        // Restores depth test, culling and blending; the defaultBlendFunc set above stays in
        // place.
        RenderSystem.enableDepthTest();
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }

    /**
     * Same steps as renderNebula with AURORA_SHADER bound.
     */
    private void renderAurora(class_2338 pos) {
        class_265 voxelshape = mc.field_1687.method_8320(pos).method_26218(mc.field_1687, pos);
        if (voxelshape.method_1110()) return;

        class_238 box = voxelshape.method_1107().method_996(pos);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.disableDepthTest();

        class_5944 shader = RenderSystem.setShader(AURORA_SHADER);
        if (shader != null) {
            float time = (System.currentTimeMillis() % 100000) / 1000f;
            shader.method_35785("Time").method_1251(time);

            int baseColor = TempColor.getClientColor().getRGB();
            shader.method_35785("ClientColor").method_1249(
                    ColorUtility.redf(baseColor),
                    ColorUtility.greenf(baseColor),
                    ColorUtility.bluef(baseColor)
            );
        }

        renderBox(box);

        RenderSystem.enableDepthTest();
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }

    /**
     * Same steps as renderNebula with PLASMA_SHADER bound.
     */
    private void renderPlasma(class_2338 pos) {
        class_265 voxelshape = mc.field_1687.method_8320(pos).method_26218(mc.field_1687, pos);
        if (voxelshape.method_1110()) return;

        class_238 box = voxelshape.method_1107().method_996(pos);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.disableDepthTest();

        class_5944 shader = RenderSystem.setShader(PLASMA_SHADER);
        if (shader != null) {
            float time = (System.currentTimeMillis() % 100000) / 1000f;
            shader.method_35785("Time").method_1251(time);

            int baseColor = TempColor.getClientColor().getRGB();
            shader.method_35785("ClientColor").method_1249(
                    ColorUtility.redf(baseColor),
                    ColorUtility.greenf(baseColor),
                    ColorUtility.bluef(baseColor)
            );
        }

        renderBox(box);

        RenderSystem.enableDepthTest();
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }

    /**
     * Same steps as renderNebula with VORTEX_SHADER bound.
     */
    private void renderVortex(class_2338 pos) {
        class_265 voxelshape = mc.field_1687.method_8320(pos).method_26218(mc.field_1687, pos);
        if (voxelshape.method_1110()) return;

        class_238 box = voxelshape.method_1107().method_996(pos);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.disableDepthTest();

        class_5944 shader = RenderSystem.setShader(VORTEX_SHADER);
        if (shader != null) {
            float time = (System.currentTimeMillis() % 100000) / 1000f;
            shader.method_35785("Time").method_1251(time);

            int baseColor = TempColor.getClientColor().getRGB();
            shader.method_35785("ClientColor").method_1249(
                    ColorUtility.redf(baseColor),
                    ColorUtility.greenf(baseColor),
                    ColorUtility.bluef(baseColor)
            );
        }

        renderBox(box);

        RenderSystem.enableDepthTest();
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }

    /**
     * Same steps as renderNebula with CRYSTAL_SHADER bound.
     */
    private void renderCrystal(class_2338 pos) {
        class_265 voxelshape = mc.field_1687.method_8320(pos).method_26218(mc.field_1687, pos);
        if (voxelshape.method_1110()) return;

        class_238 box = voxelshape.method_1107().method_996(pos);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.disableDepthTest();

        class_5944 shader = RenderSystem.setShader(CRYSTAL_SHADER);
        if (shader != null) {
            float time = (System.currentTimeMillis() % 100000) / 1000f;
            shader.method_35785("Time").method_1251(time);

            int baseColor = TempColor.getClientColor().getRGB();
            shader.method_35785("ClientColor").method_1249(
                    ColorUtility.redf(baseColor),
                    ColorUtility.greenf(baseColor),
                    ColorUtility.bluef(baseColor)
            );
        }

        renderBox(box);

        RenderSystem.enableDepthTest();
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }

    /**
     * Writes the box as 24 vertices, four per face, each transformed by the matrix
     * ProjectionUtility kept from the last world render, then submits them in one draw. No colour
     * is written per vertex, so the look comes from the shader the caller bound.
     */
    private void renderBox(class_238 box) {
        // Without a stored matrix there is no world transform for the vertices, so nothing is
        // drawn this frame.
        if (ProjectionUtility.lastWorldSpaceMatrix == null) return;
        Matrix4f matrix = ProjectionUtility.lastWorldSpaceMatrix.method_23761();

        class_289 tessellator = class_289.method_1348();
        // Each group of four calls below lists one face's corners in order around its edge. The
        // faces wind in different directions, but every caller has culling off, so all six show.
        class_287 buffer = tessellator.method_60827(class_293.class_5596.field_27382, class_290.field_1592);

        // The box's doubles are narrowed to float for the vertex calls; far from the origin this
        // drops detail, e.g. 30000000.5 becomes 30000000.
        float minX = (float) box.field_1323;
        float minY = (float) box.field_1322;
        float minZ = (float) box.field_1321;
        float maxX = (float) box.field_1320;
        float maxY = (float) box.field_1325;
        float maxZ = (float) box.field_1324;

        // Нижняя грань
        buffer.method_22918(matrix, minX, minY, minZ);
        buffer.method_22918(matrix, maxX, minY, minZ);
        buffer.method_22918(matrix, maxX, minY, maxZ);
        buffer.method_22918(matrix, minX, minY, maxZ);

        // Верхняя грань
        buffer.method_22918(matrix, minX, maxY, minZ);
        buffer.method_22918(matrix, minX, maxY, maxZ);
        buffer.method_22918(matrix, maxX, maxY, maxZ);
        buffer.method_22918(matrix, maxX, maxY, minZ);

        // Передняя грань
        buffer.method_22918(matrix, minX, minY, minZ);
        buffer.method_22918(matrix, minX, maxY, minZ);
        buffer.method_22918(matrix, maxX, maxY, minZ);
        buffer.method_22918(matrix, maxX, minY, minZ);

        // Задняя грань
        buffer.method_22918(matrix, maxX, minY, maxZ);
        buffer.method_22918(matrix, maxX, maxY, maxZ);
        buffer.method_22918(matrix, minX, maxY, maxZ);
        buffer.method_22918(matrix, minX, minY, maxZ);

        // Левая грань
        buffer.method_22918(matrix, minX, minY, minZ);
        buffer.method_22918(matrix, minX, minY, maxZ);
        buffer.method_22918(matrix, minX, maxY, maxZ);
        buffer.method_22918(matrix, minX, maxY, minZ);

        // Правая грань
        buffer.method_22918(matrix, maxX, minY, minZ);
        buffer.method_22918(matrix, maxX, maxY, minZ);
        buffer.method_22918(matrix, maxX, maxY, maxZ);
        buffer.method_22918(matrix, maxX, minY, maxZ);

        class_286.method_43433(buffer.method_60800());
    }
}
