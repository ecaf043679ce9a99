// Stand-in for NeoForge's ModConfig: a config file that a mod registers.
package net.neoforged.fml.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public record ModConfig(Type getType, ModConfigSpec getSpec, String fileName) {
    public enum Type {
        SERVER
    }
}
