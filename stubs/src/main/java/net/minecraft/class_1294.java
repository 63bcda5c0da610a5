// Stand-in for Minecraft 1.21.4's StatusEffects (intermediary class_1294): the effect types the code names.
package net.minecraft;

public class class_1294 {
    private static final class_5321<class_2378<class_1291>> REGISTRY = class_5321.method_29180(class_2960.method_60655("minecraft", "mob_effect"));
    public static final class_6880<class_1291> field_5919 = register("blindness", false);

    private static class_6880<class_1291> register(String path, boolean beneficial) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        return new class_6880.class_6883<>(class_5321.method_29179(REGISTRY, id), new class_1291("effect.minecraft." + path, beneficial));
    }
}
