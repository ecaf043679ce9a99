package com.melbetra.blocklimiter;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;

/**
 * Counts one block in the whole chunk column, at all heights.
 */
public final class ChunkBlockCounter {
    private ChunkBlockCounter() {
    }

    public static int countBlockInChunk(ServerLevel level, BlockPos pos, Block block) {
        // The placement event fires after the block is set, so the new block is counted too.
        ChunkPos chunkPos = new ChunkPos(pos);
        int count = 0;
        for (int x = chunkPos.x * 16; x < chunkPos.x * 16 + 16; x++) {
            for (int z = chunkPos.z * 16; z < chunkPos.z * 16 + 16; z++) {
                for (int y = level.getMinBuildHeight(); y < level.getMaxBuildHeight(); y++) {
                    if (level.getBlockState(new BlockPos(x, y, z)).getBlock() == block) {
                        count++;
                    }
                }
            }
        }
        return count;
    }
}
