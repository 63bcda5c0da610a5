/*
 * Checks ProjectionUtility.worldSpaceToScreenSpace against a view matrix built by hand and put in
 * the static lastWorldSpaceMatrix. Without a matrix the call returns null. With the matrix set, a
 * point straight ahead lands on half the window's width and height, and a point one block right
 * and up moves to a larger field_1352 and a smaller field_1351. A point behind the camera gets a
 * field_1350 outside 0..1. The matrix is static, so the AfterEach hook clears it before other
 * tests run.
 */
package ua.zalnovex.api.util.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// ItemPredict places its landing labels by this projection and skips points whose depth is outside 0..1.
class ProjectionUtilityTest {

    @AfterEach
    void clearMatrix() {
        ProjectionUtility.lastWorldSpaceMatrix = null;
    }

    @Test
    void projectsAheadToTheCentreAndBehindOutOfRange() {
        class_310 mc = class_310.method_1551();
        // field_1773 is set before projecting, because a fresh client instance may not have one.
        if (mc.field_1773 == null) mc.field_1773 = new class_757();
        ProjectionUtility.lastWorldSpaceMatrix = null;
        assertNull(ProjectionUtility.worldSpaceToScreenSpace(new class_243(10, 64, 15)));

        // Camera at (10, 64, 20) without rotation, so it looks toward -Z.
        class_4587 stack = new class_4587();
        // Translating by the negated camera position moves (10, 64, 15) to (0, 0, -5), five units
        // along the view direction, and moves (10, 64, 25) to (0, 0, 5), behind it.
        stack.method_46416(-10, -64, -20);
        ProjectionUtility.lastWorldSpaceMatrix = stack.method_23760();
        double centreX = mc.method_22683().method_4486() / 2.0, centreY = mc.method_22683().method_4502() / 2.0;

        class_243 ahead = ProjectionUtility.worldSpaceToScreenSpace(new class_243(10, 64, 15));
        assertEquals(centreX, ahead.field_1352, 1e-3);
        assertEquals(centreY, ahead.field_1351, 1e-3);
        assertTrue(ahead.field_1350 > 0 && ahead.field_1350 < 1);

        // This point becomes (1, 1, -5) from the camera, so it is expected right of and above the
        // centre.
        class_243 rightAndUp = ProjectionUtility.worldSpaceToScreenSpace(new class_243(11, 65, 15));
        assertTrue(rightAndUp.field_1352 > centreX && rightAndUp.field_1351 < centreY);

        class_243 behind = ProjectionUtility.worldSpaceToScreenSpace(new class_243(10, 64, 25));
        assertFalse(behind.field_1350 >= 0 && behind.field_1350 <= 1);
    }
}
