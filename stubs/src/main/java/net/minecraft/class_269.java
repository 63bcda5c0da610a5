// Stand-in for Minecraft 1.21.4's Scoreboard (intermediary class_269): objectives by display slot, score entries per objective, teams by member.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps objectives by display slot, score entries per objective and one team per member name;
 * setScore drops an owner's earlier entry, so the replaced score moves to the end, and entries
 * come back as an unmodifiable copy.
 */
public class class_269 {
    private final Map<class_8646, class_266> objectivesBySlot = new EnumMap<>(class_8646.class);
    private final Map<class_266, List<class_9011>> entries = new HashMap<>();
    private final Map<String, class_268> teamsByMember = new HashMap<>();

    public class_266 method_1189(class_8646 slot) {
        return objectivesBySlot.get(slot);
    }

    public Collection<class_9011> method_1184(class_266 objective) {
        return List.copyOf(entries.getOrDefault(objective, List.of()));
    }

    public class_268 method_1164(String member) {
        return teamsByMember.get(member);
    }

    public void setObjectiveSlot(class_8646 slot, class_266 objective) { // host
        objectivesBySlot.put(slot, objective);
    }

    public void setScore(class_266 objective, String owner, int value, class_2561 display) { // host: replaces owner's score
        List<class_9011> list = entries.computeIfAbsent(objective, key -> new ArrayList<>());
        list.removeIf(entry -> entry.comp_2127().equals(owner));
        list.add(new class_9011(owner, value, display));
    }

    public void addToTeam(String member, class_268 team) { // host
        teamsByMember.put(member, team);
    }
}
