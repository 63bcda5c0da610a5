/*
 * Lets an object receive an integer overlay value through a single setter.
 */
package ua.zalnovex.client.util.overlay;

public interface OverlayRendered {
    void setOverlay(int overlay);
}
