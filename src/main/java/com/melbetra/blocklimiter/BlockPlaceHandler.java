/*
 * Checks each block placed by a player on the server against the configured per-chunk limits. It
 * looks up the block's rule in Config and asks ChunkBlockCounter how many of that block the chunk
 * holds. If the limit is exceeded, it cancels the placement, tells the player, reports to admins
 * and writes a log line.
 */
package com.melbetra.blocklimiter;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public final class BlockPlaceHandler {
    private BlockPlaceHandler() {
    }

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        // Placements in a level that is not a ServerLevel, such as a client level, are skipped, so
        // rules are enforced only once on the server.
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        // Placements by entities that are not players pass through unchecked.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Until the first config load, no rules exist yet, so every placement is allowed.
        if (!Config.isLoaded()) {
            return;
        }
        // instabuild is the creative-mode building ability, so creative players bypass limits when
        // the flag is on.
        if (Config.ignoreCreativePlayers() && player.getAbilities().instabuild) {
            return;
        }

        BlockState placedState = event.getPlacedBlock();
        Block block = placedState.getBlock();
        RegulatedBlockRule rule = Config.getRule(block);
        if (rule == null) {
            return;
        }

        BlockPos pos = event.getPos();
        int count = ChunkBlockCounter.countBlockInChunk(level, pos, block);
        // The limit is inclusive: with a max of 32, a count of 32 passes and a count of 33
        // cancels.
        if (count <= rule.maxPerChunk()) {
            return;
        }

        // Cancelling stops the block from being placed. The messages and log that follow only
        // report the refusal.
        event.setCanceled(true);
        ChunkPos chunkPos = new ChunkPos(pos);
        MessageUtil.sendLimitMessage(player, rule);
        MessageUtil.reportToAdmins(level.getServer(), player, rule, pos, chunkPos, level.dimension().location());
        BlockLimiterMod.LOGGER.info(
                "Player {} tried to place {} over limit {} at x={} y={} z={} chunk=[{}, {}] dimension={}",
                player.getGameProfile().getName(),
                rule.blockId(),
                rule.maxPerChunk(),
                pos.getX(),
                pos.getY(),
                pos.getZ(),
                chunkPos.x,
                chunkPos.z,
                level.dimension().location()
        );
    }
}
