// Stand-in for Minecraft 1.21.4's World (intermediary class_1937): blocks set by the host (unset positions are
// air), the scoreboard, the tick manager and the dynamic registries.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_1937 implements class_4538 {
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final class_269 scoreboard = new class_269();
    private final class_8921 tickManager = new class_8921();
    private final class_5455 registryManager;

    protected class_1937() {
        class_2370<class_1887> enchantments = new class_2370<>(class_7924.field_41265);
        enchantments.add(class_1893.field_9108, new class_1887());
        // Only the enchantment registry exists here, with multishot as its only entry.
        Map<class_5321<?>, class_2378<?>> registries = Map.of(class_7924.field_41265, enchantments);
        registryManager = new class_5455() {
            @SuppressWarnings("unchecked")
            @Override public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
                class_2378<?> registry = registries.get(key);
                if (registry == null) throw new IllegalStateException("Missing registry: " + key);
                return (class_2378<E>) registry;
            }
        };
    }

    @Override public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }
    public boolean method_8501(class_2338 pos, class_2680 state) {
        class_2338 key = new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260());
        if (state.method_26215()) blocks.remove(key); else blocks.put(key, state);
        // Always true, with no height limit or neighbour updates; World.setBlockState returns
        // false outside the build height or when the state is unchanged.
        return true;
    }
    // The stand-in world has no chunk loading: every chunk is present.
    @Override public boolean method_8393(int chunkX, int chunkZ) { return true; }
    @Override public class_5455 method_30349() { return registryManager; }
    public class_269 method_8428() { return scoreboard; }
    public class_8921 method_54719() { return tickManager; }
}
