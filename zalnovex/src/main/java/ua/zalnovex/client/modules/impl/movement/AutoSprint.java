/*
 * Holds two boolean flags for the Auto Sprint module, both starting true, with Lombok generating
 * their getters and setters; the class has no behaviour of its own.
 */
package ua.zalnovex.client.modules.impl.movement;

import lombok.Getter;
import lombok.Setter;

import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

@Getter
@Setter
@ModuleInfo(name = "Auto Sprint", category = ModuleCategory.MOVEMENT, description = "Автоматический бег при движении")
public class AutoSprint extends Module {
    private boolean canSprint = true;
    private boolean auraStop = true;
}
