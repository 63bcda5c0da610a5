// Stand-in for Minecraft 1.21.4's ServerInfo (intermediary class_642): one server entry with its last ping results.
package net.minecraft;

import java.util.Collections;
import java.util.List;

public class class_642 {
    public String field_3752; // name
    public String field_3761; // address
    public class_2561 field_3757; // label (MOTD)
    public class_2561 field_3753; // playerCountLabel
    public long field_3758; // ping
    public List<class_2561> field_3762 = Collections.emptyList(); // playerListSummary
    private class_9083 status = class_9083.field_47880;

    public class_642(String name, String address) {
        this.field_3752 = name;
        this.field_3761 = address;
    }

    public class_9083 method_55825() {
        return status;
    }

    public void method_55824(class_9083 status) {
        this.status = status;
    }

    // ServerInfo.Status
    public enum class_9083 {
        field_47880, // INITIAL
        field_47881, // PINGING
        field_47882, // UNREACHABLE
        field_47883, // INCOMPATIBLE
        field_47884 // SUCCESSFUL
    }
}
