/*
 * Builds the chat messages sent when a placement is refused. The placer gets a short red
 * Russian-language notice. If the rule asks for a report, every configured admin who is online
 * gets a yellow message with the player, block, limit, chunk, coordinates, dimension and time.
 */
package com.melbetra.blocklimiter;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;

public final class MessageUtil {
    private MessageUtil() {
    }

    public static void sendLimitMessage(ServerPlayer player, RegulatedBlockRule rule) {
        // displayBlockId is used here, so "minecraft:hopper" appears as "hopper". The full id is
        // kept in the admin report.
        player.sendSystemMessage(Component.literal(
                "К сожалению лимит " + rule.displayBlockId() + " " + rule.maxPerChunk() + " блоков"
        ).withStyle(ChatFormatting.RED));
    }

    public static void reportToAdmins(MinecraftServer server, ServerPlayer player, RegulatedBlockRule rule, BlockPos pos, ChunkPos chunkPos, ResourceLocation dimension) {
        // Reports are opt-in for each rule through its third config field, so a rule with false
        // only notifies the placer.
        if (!rule.sendReport()) {
            return;
        }

        // Uses the server's default time zone and includes the offset, so the report's time is
        // unambiguous.
        String time = ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        Component message = Component.literal(
                "[BlockLimiter] Игрок " + player.getGameProfile().getName()
                        + " попытался поставить " + rule.blockId()
                        + " сверх лимита " + rule.maxPerChunk()
                        + " в чанке [" + chunkPos.x + ", " + chunkPos.z + "]"
                        + " на координатах X=" + pos.getX() + " Y=" + pos.getY() + " Z=" + pos.getZ()
                        + ", dimension=" + dimension
                        + ", time=" + time
        ).withStyle(ChatFormatting.YELLOW);

        // The same message object goes to each admin. Names that match no online player are
        // skipped.
        for (String adminName : Config.getAdminNames()) {
            ServerPlayer admin = server.getPlayerList().getPlayerByName(adminName);
            if (admin != null) {
                admin.sendSystemMessage(message);
            }
        }
    }
}
