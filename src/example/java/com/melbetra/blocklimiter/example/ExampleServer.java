// The host's part, as the NeoForge loader and the game play it, over the stand-ins in stubs/.
package com.melbetra.blocklimiter.example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;

import com.melbetra.blocklimiter.BlockLimiterMod;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Plays the loader and the game for the mod: builds it once, then turns each console line into a
 * placement on one in-memory level and reports whether it stayed.
 */
public final class ExampleServer {
    public final ServerLevel level = new ServerLevel();
    private final ModContainer modContainer;

    public ExampleServer(Path serverFolder) throws IOException {
        IEventBus modBus = BusBuilder.builder().build();
        modContainer = new ModContainer(modBus);
        // Must come before loadConfig, which uses the config that registerConfig stored and posts
        // the Loading event on modBus.
        new BlockLimiterMod(modBus, modContainer);
        modContainer.loadConfig(serverFolder.resolve("serverconfig"));
    }

    /** Places a block as the game does and tells whether it stayed. */
    public boolean place(Entity entity, BlockPos pos, BlockState state) {
        // The new block is set before the event is posted so listeners find it in the level; on
        // cancel the saved state is put back.
        BlockState oldState = level.getBlockState(pos);
        level.setBlockAndUpdate(pos, state);
        if (NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state, entity)).isCanceled()) {
            level.setBlockAndUpdate(pos, oldState);
            return false;
        }
        return true;
    }

    public String handle(String line) {
        if (line.equals("reload")) {
            modContainer.reloadConfig();
            return "config reloaded";
        }
        String[] words = line.split(" ");
        Block block = null;
        try {
            // At most nine digits keeps parseInt from overflowing; Steve hopper 0 -64 0 matches,
            // while a missing coordinate falls through to the usage text.
            if (line.matches("\\S+ \\S+( -?\\d{1,9}){3}( creative)?")) {
                // An id with no namespace gets minecraft, so hopper becomes minecraft:hopper; an
                // unknown id gives null from this registry.
                block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(words[1]));
            }
        } catch (IllegalArgumentException ignored) {
            // A malformed block id is answered as below.
        }
        if (block == null) {
            return "expected: <player> <block id> <x> <y> <z> [creative], or reload";
        }
        // Created on first use and kept in the online list, so later lines with the same name
        // reuse it.
        ServerPlayer player = level.getServer().getPlayerList().computeIfAbsent(words[0], ServerPlayer::new);
        // Only the optional creative word can make a sixth word, since the pattern allows nothing
        // else.
        player.getAbilities().instabuild = words.length == 6;
        BlockPos pos = new BlockPos(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
        return (place(player, pos, block.defaultBlockState()) ? "placed: " : "cancelled: ") + line;
    }

    public static void main(String[] args) throws IOException {
        ExampleServer example = new ExampleServer(Path.of("server"));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        // Reads until standard input ends, printing one reply per line.
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            System.out.println(example.handle(line));
        }
    }
}
