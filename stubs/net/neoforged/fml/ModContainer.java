// Stand-in for NeoForge's ModContainer: loads its mod's config file, posting ModConfigEvent.
package net.neoforged.fml;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.electronwill.nightconfig.core.file.FileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final IEventBus modBus;
    private ModConfig config;
    private FileConfig file;

    public ModContainer(IEventBus modBus) {
        this.modBus = modBus;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) {
        // Keeps only the last config; NeoForge can hold several per mod.
        config = new ModConfig(type, spec, fileName);
    }

    public void loadConfig(Path folder) throws IOException {
        file = FileConfig.builder(Files.createDirectories(folder).resolve(config.fileName()), TomlFormat.instance())
                .sync().build();
        if (Files.notExists(file.getNioPath())) {
            config.getSpec().setDefaults(file);
            file.save();
        }
        config.getSpec().acceptConfig(file);
        file.load();
        modBus.post(new ModConfigEvent.Loading(config));
    }

    /**
     * Reloads when called; NeoForge reloads when it sees the file change.
     */
    public void reloadConfig() {
        file.load();
        modBus.post(new ModConfigEvent.Reloading(config));
    }
}
