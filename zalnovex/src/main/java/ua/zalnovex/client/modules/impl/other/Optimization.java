/*
 * Exposes the most recently constructed Optimization through a static Lombok getter, so other code
 * can reach the module statically.
 */
package ua.zalnovex.client.modules.impl.other;

import lombok.Getter;

import ua.zalnovex.client.modules.Module;
import ua.zalnovex.client.modules.api.ModuleCategory;
import ua.zalnovex.client.modules.api.ModuleInfo;

@ModuleInfo(name = "Optimization", category = ModuleCategory.OTHER, description = "Автоматическая выгрузка невидимых чанков")
public class Optimization extends Module {
    @Getter
    private static Optimization instance;
    public Optimization() {instance = this;}

}
