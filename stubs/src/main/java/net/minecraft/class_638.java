// Stand-in for Minecraft 1.21.4's ClientWorld (intermediary class_638): the client's world and the entities in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_638 extends class_1937 {
    final List<class_1297> entities = new ArrayList<>();

    public class_638() { }

    // host: adds an entity to the world (ClientWorld.addEntity). As on a spawn, its previous position and
    // rotation become the current ones, so nothing is interpolated from where it was made.
    public void addEntity(class_1297 entity) {
        if (entities.contains(entity)) return;
        entity.method_5808(entity.method_23317(), entity.method_23318(), entity.method_23321(), entity.method_36454(), entity.method_36455());
        entities.add(entity);
    }

    public Iterable<class_1297> method_18112() { return Collections.unmodifiableList(entities); }
    public List<class_742> method_18456() {
        List<class_742> players = new ArrayList<>();
        for (class_1297 entity : entities) if (entity instanceof class_742 player) players.add(player);
        return players;
    }

    // ClientWorld.Properties: the world's time and spawn; a mixin target only.
    public static class class_5271 {
    }
}
