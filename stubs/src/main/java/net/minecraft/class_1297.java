// Stand-in for Minecraft 1.21.4's Entity (intermediary class_1297): id, UUID, position (and the previous tick's, for
// interpolation), velocity, rotation, size, ground/vehicle/removed state and name of a thing in the world.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps position, rotation, velocity and flags in plain fields; placing and ticking copy the
 * current position and rotation into the prev fields that method_5828 interpolates between.
 */
public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    public float field_6017; // fallDistance
    public double field_6014; // prevX: position at the start of the tick
    public double field_6036; // prevY
    public double field_5969; // prevZ
    public float field_5982; // prevYaw
    public float field_6004; // prevPitch
    private final class_1937 world;
    private final int id = NEXT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private boolean onGround;
    private boolean sprinting;
    private boolean removed;
    private class_1297 vehicle;
    private class_2561 customName;
    /**
     * Fixed defaults here, where the game takes an entity's size from its entity type.
     */
    protected float width = 0.6f;
    protected float height = 1.8f;
    protected float eyeHeight = 1.53f;

    protected class_1297(class_1937 world) { this.world = world; }

    public int method_5628() { return id; }
    public UUID method_5667() { return uuid; }
    public class_2561 method_5477() { return customName != null ? customName : class_2561.method_43470(defaultName()); }
    protected String defaultName() { return "Entity"; }
    public void method_5665(class_2561 name) { customName = name; }

    // Places the entity and makes the previous position the same, so nothing is interpolated.
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        pos = new class_243(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
        keepPrevious();
    }
    public class_243 method_19538() { return pos; }
    public double method_23317() { return pos.field_1352; }
    public double method_23318() { return pos.field_1351; }
    public double method_23321() { return pos.field_1350; }
    public class_2338 method_24515() { return class_2338.method_49637(pos.field_1352, pos.field_1351, pos.field_1350); }
    public class_243 method_33571() { return pos.method_1031(0, eyeHeight, 0); }
    public float method_17682() { return height; }
    public class_238 method_5829() {
        double half = width / 2.0;
        return new class_238(pos.field_1352 - half, pos.field_1351, pos.field_1350 - half, pos.field_1352 + half, pos.field_1351 + height, pos.field_1350 + half);
    }

    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }

    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    // The look direction from pitch and yaw interpolated between the previous and this tick.
    public class_243 method_5828(float tickDelta) {
        float f = (field_6004 + (pitch - field_6004) * tickDelta) * 0.017453292f;
        float g = -(field_5982 + (yaw - field_5982) * tickDelta) * 0.017453292f;
        float h = class_3532.method_15362(g), i = class_3532.method_15374(g), j = class_3532.method_15362(f), k = class_3532.method_15374(f);
        return new class_243(i * j, -k, h * j);
    }

    public boolean method_24828() { return onGround; }
    public void method_24830(boolean onGround) { this.onGround = onGround; }
    public boolean method_5624() { return sprinting; }
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }
    // The stand-in world holds no fluids.
    public boolean method_5799() { return false; }
    public boolean method_7325() { return false; }
    public class_1297 method_5854() { return vehicle; }
    /**
     * Always rides and returns true here, with no checks, unlike the game, which can refuse and
     * return false.
     */
    public boolean method_5804(class_1297 vehicle) {
        this.vehicle = vehicle;
        return true;
    }

    public boolean method_31481() { return removed; }
    public boolean method_5805() { return !removed; }
    public void method_31472() {
        removed = true;
        if (world instanceof class_638 clientWorld) clientWorld.entities.remove(this);
    }

    /**
     * Only records the sound id in the client's playedSounds list; unlike the game, nothing is
     * played.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) { class_310.method_1551().playedSounds.add(sound.id().toString()); }

    // One game tick: the current position and rotation become the previous ones.
    public void method_5773() { keepPrevious(); }

    private void keepPrevious() {
        field_6014 = pos.field_1352;
        field_6036 = pos.field_1351;
        field_5969 = pos.field_1350;
        field_5982 = yaw;
        field_6004 = pitch;
    }

    @Override public String toString() { return getClass().getSimpleName() + "['" + method_5477().getString() + "'/" + id + ", " + pos + "]"; }
}
