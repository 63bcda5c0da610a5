// Stand-in for Minecraft 1.21.4's ShaderProgram (intermediary class_5944): a program per key whose uniforms keep the values set on them.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5944 {
    private final class_10156 key;
    private final Map<String, class_278> uniforms = new HashMap<>();

    // host: made by RenderSystem.setShader
    public class_5944(class_10156 key) { this.key = key; }

    public class_278 method_35785(String name) { return uniforms.computeIfAbsent(name, class_278::new); }

    // host: the key this program was made for
    public class_10156 key() { return key; }
}
