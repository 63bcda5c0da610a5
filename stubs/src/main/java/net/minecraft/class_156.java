// Stand-in for Minecraft 1.21.4's Util (intermediary class_156): the operating system, whose open(url) only records the URL.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_156 {
    public static final List<String> openedUrls = new ArrayList<>(); // host: URLs the code asked to open, in order
    private static final class_158 OPERATING_SYSTEM = new class_158();

    public static class_158 method_668() {
        return OPERATING_SYSTEM;
    }

    // Util.OperatingSystem
    public static class class_158 {
        public void method_670(String url) {
            openedUrls.add(url);
        }
    }
}
