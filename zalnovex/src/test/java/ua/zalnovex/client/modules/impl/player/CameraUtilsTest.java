/*
 * Checks that CameraUtils' distance value follows its slider, from the default 4 to 9.5, and then
 * sets the slider back to 4 so other tests see the default.
 */
package ua.zalnovex.client.modules.impl.player;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import ua.zalnovex.TestClient;

class CameraUtilsTest {
    @Test
    void distanceFollowsSlider() {
        CameraUtils module = TestClient.get().getModuleManager().get(CameraUtils.class);
        assertEquals(4f, module.getDistanceValue());
        module.distance.setValue(9.5f);
        assertEquals(9.5f, module.getDistanceValue());
        module.distance.setValue(4f);
    }
}
