// Stand-in for Minecraft 1.21.4's Camera (intermediary class_4184): position, yaw, pitch and focused entity, set by the host.
package net.minecraft;

public class class_4184 {
    private class_243 pos = new class_243(0, 0, 0);
    private float yaw, pitch;
    private class_1297 focusedEntity;

    // host: places the camera, as Camera.update does each frame in the game
    public void set(class_243 pos, float yaw, float pitch, class_1297 focusedEntity) {
        this.pos = pos;
        this.yaw = yaw;
        this.pitch = pitch;
        this.focusedEntity = focusedEntity;
    }

    public class_243 method_19326() { return pos; }
    public float method_19330() { return yaw; }
    public float method_19329() { return pitch; }
    public class_1297 method_19331() { return focusedEntity; }
}
