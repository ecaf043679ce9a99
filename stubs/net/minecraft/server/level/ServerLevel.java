// Stand-in for the game's ServerLevel: its server's overworld, air where no block was set.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel implements LevelAccessor {
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final BlockState air = BuiltInRegistries.BLOCK.get(ResourceLocation.parse("air")).defaultBlockState();
    private final MinecraftServer server = new MinecraftServer();
    private final ResourceKey dimension = new ResourceKey(ResourceLocation.parse("overworld"));

    public BlockState getBlockState(BlockPos pos) {
        return states.getOrDefault(pos, air);
    }

    /**
     * Only stores the state; the game also updates neighbours and clients.
     */
    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        states.put(pos, state);
    }

    /**
     * Fixed here; the game takes build heights from the dimension type.
     */
    public int getMinBuildHeight() {
        return -64;
    }

    public int getMaxBuildHeight() {
        return 320;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ResourceKey dimension() {
        return dimension;
    }
}
