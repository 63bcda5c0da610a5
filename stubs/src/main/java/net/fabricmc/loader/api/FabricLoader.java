package net.fabricmc.loader.api;
import java.nio.file.Path;
public abstract class FabricLoader {
    public static FabricLoader getInstance() { return null; }
    public abstract Path getConfigDir();
}
