// Stand-in for the game's registries: BLOCK knows a few vanilla blocks.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry BLOCK = new Registry("air", "stone", "chest", "hopper", "furnace");

    /**
     * Here get gives null for unknown ids; the game's block registry gives air.
     */
    public static final class Registry extends HashMap<ResourceLocation, Block> {
        private Registry(String... paths) {
            for (String path : paths) {
                put(ResourceLocation.parse(path), new Block());
            }
        }

        public Optional<Block> getOptional(ResourceLocation id) {
            return Optional.ofNullable(get(id));
        }
    }
}
