/*
 * Holds the registered modules in an unmodifiable list plus three lookup maps: by concrete class,
 * by lower-cased name, and by key code. init registers the fixed set of built-in modules.
 * Module.setKey calls updateModuleKey so the key map follows each rebinding. Lookups return null
 * when nothing matches.
 */
package ua.zalnovex.client.modules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.Getter;
import lombok.NonNull;

import ua.zalnovex.client.modules.impl.combat.HitCircle;
import ua.zalnovex.client.modules.impl.combat.HitColor;
import ua.zalnovex.client.modules.impl.combat.HitEffect;
import ua.zalnovex.client.modules.impl.combat.HitParticles;
import ua.zalnovex.client.modules.impl.movement.AutoSprint;
import ua.zalnovex.client.modules.impl.other.AntiSpam;
import ua.zalnovex.client.modules.impl.other.ClickUI;
import ua.zalnovex.client.modules.impl.other.ClientTheme;
import ua.zalnovex.client.modules.impl.other.Interface;
import ua.zalnovex.client.modules.impl.other.NameProtect;
import ua.zalnovex.client.modules.impl.other.Notifications;
import ua.zalnovex.client.modules.impl.other.Optimization;
import ua.zalnovex.client.modules.impl.other.TabPlus;
import ua.zalnovex.client.modules.impl.player.ArmorViewer;
import ua.zalnovex.client.modules.impl.player.AspectRatio;
import ua.zalnovex.client.modules.impl.player.CameraUtils;
import ua.zalnovex.client.modules.impl.player.ItemScroller;
import ua.zalnovex.client.modules.impl.player.NoRender;
import ua.zalnovex.client.modules.impl.server.AutoClanInvest;
import ua.zalnovex.client.modules.impl.server.AutoLoginFT;
import ua.zalnovex.client.modules.impl.server.AutoLoginHW;
import ua.zalnovex.client.modules.impl.server.AutoLoginRW;
import ua.zalnovex.client.modules.impl.server.LockSlot;
import ua.zalnovex.client.modules.impl.visuals.BigHead;
import ua.zalnovex.client.modules.impl.visuals.BlockOverlay;
import ua.zalnovex.client.modules.impl.visuals.ChinaHat;
import ua.zalnovex.client.modules.impl.visuals.InventoryHighlight;
import ua.zalnovex.client.modules.impl.visuals.ItemPhysics;
import ua.zalnovex.client.modules.impl.visuals.ItemPredict;
import ua.zalnovex.client.modules.impl.visuals.JumpCircle;
import ua.zalnovex.client.modules.impl.visuals.Particles;
import ua.zalnovex.client.modules.impl.visuals.ShulkerVisible;
import ua.zalnovex.client.modules.impl.visuals.SwingAnimation;
import ua.zalnovex.client.modules.impl.visuals.TargetESP;
import ua.zalnovex.client.modules.impl.visuals.Trails;
import ua.zalnovex.client.modules.impl.visuals.ViewModel;
import ua.zalnovex.client.modules.impl.visuals.WorldVisuals;

@Getter
public class ModuleManager {
    private List<Module> modules = new ArrayList<>();
    /**
     * Entries are keyed by getClass(), so a lookup needs the exact concrete class. Asking for a
     * superclass of a registered module returns null.
     */
    private final Map<Class<? extends Module>, Module> moduleByClass = new HashMap<>();
    private final Map<String, Module> moduleByName = new HashMap<>();
    /**
     * Holds only bound keys; a key of -1 never gets an entry.
     */
    private final Map<Integer, Module> moduleByKey = new HashMap<>();

    public ModuleManager init() {
        registerModules(
                new HitCircle(), new HitColor(), new HitEffect(), new HitParticles(), new AutoSprint(),
                new ArmorViewer(), new AspectRatio(), new CameraUtils(), new ItemScroller(), new NoRender(),
                new BlockOverlay(), new ChinaHat(), new InventoryHighlight(), new ItemPhysics(), new ItemPredict(),
                new JumpCircle(), new Particles(), new ShulkerVisible(), new SwingAnimation(),  new TargetESP(),
                new Trails(), new ViewModel(), new WorldVisuals(), new BigHead(), new ClickUI(), new Interface(),
                new Notifications(), new TabPlus(), new AntiSpam(), new NameProtect(), new ClientTheme(),
                new Optimization(), new AutoClanInvest(), new LockSlot(), new AutoLoginFT(), new AutoLoginHW(), new AutoLoginRW()
        );
        return this;
    }

    /**
     * Call this once. The list is wrapped as unmodifiable at the end, so a second call's addAll
     * throws UnsupportedOperationException.
     */
    public void registerModules(@NonNull Module... modules) {
        this.modules.addAll(Arrays.asList(modules));
        for (Module module : modules) {
            moduleByClass.put(module.getClass(), module);
            // Names that differ only in case collide here. A later module with the same
            // lower-cased name, or the same key, replaces the earlier map entry while both stay in
            // the list.
            moduleByName.put(module.getName().toLowerCase(), module);
            if (module.getKey() != -1) {
                moduleByKey.put(module.getKey(), module);
            }
        }
        this.modules = Collections.unmodifiableList(this.modules);
    }

    /**
     * Rebinding from 82 to 71 removes entry 82 and maps 71 to the module. Setting -1 only removes
     * the old entry, and binding from -1 only adds.
     */
    public void updateModuleKey(Module module, int oldKey, int newKey) {
        if (oldKey != -1) {
            moduleByKey.remove(oldKey);
        }

        if (newKey != -1) {
            moduleByKey.put(newKey, module);
        }
    }

    public Module getByKey(int keyCode) {
        return moduleByKey.get(keyCode);
    }

    /**
     * Returns null for an unregistered class. The cast is unchecked but holds, because entries are
     * stored under their own class.
     */
    public <T extends Module> T get(@NonNull Class<T> clazz) {
        Objects.requireNonNull(clazz, "Module class cannot be null");
        return (T) moduleByClass.get(clazz);
    }

    /**
     * The lookup is case-insensitive, so "ABC" and "abc" reach the same entry. The result type is
     * chosen by the caller, so asking for the wrong type fails with ClassCastException at the
     * caller's assignment rather than here.
     */
    public <T extends Module> T get(@NonNull String name) {
        Objects.requireNonNull(name, "Module name cannot be null");
        return (T) moduleByName.get(name.toLowerCase());
    }

}
