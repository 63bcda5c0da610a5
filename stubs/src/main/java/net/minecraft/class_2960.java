// Stand-in for Minecraft 1.21.4's Identifier (intermediary class_2960): a namespaced id, "namespace:path".
package net.minecraft;

public class class_2960 {
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /**
     * Unlike Minecraft, invalid namespace or path characters are not rejected here.
     */
    public static class_2960 method_60655(String namespace, String path) { return new class_2960(namespace, path); }

    @Override public boolean equals(Object o) { return o instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
}
