// Stand-in for Minecraft 1.21.4's Team (intermediary class_268): a scoreboard team; a member's name shows as prefix + name + suffix in the team colour.
package net.minecraft;

public class class_268 extends class_270 {
    private final String name;
    public class_2561 prefix = class_2561.method_43473(); // host
    public class_2561 suffix = class_2561.method_43473(); // host
    public class_124 color; // host: null leaves the name uncoloured

    public class_268(String name) { // host
        this.name = name;
    }

    @Override
    public String method_1197() {
        return name;
    }

    @Override
    class_5250 decorateName(class_2561 name) {
        class_5250 text = class_2561.method_43473().method_10852(prefix).method_10852(name).method_10852(suffix);
        return color == null ? text : text.method_27692(color);
    }

    public static class_5250 method_1142(class_270 team, class_2561 name) {
        return team == null ? name.method_27661() : team.decorateName(name);
    }
}
