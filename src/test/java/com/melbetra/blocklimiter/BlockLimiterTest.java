/*
 * Drives the mod end to end through one ExampleServer built once in a temporary folder, sending it
 * console lines and checking whether each placement stayed. Standard output and error go into one
 * buffer, so startup log, chat and placement log can be searched as text. All tests share the
 * server, level and player list, so each works in its own chunk, and a test that rewrites the
 * config puts RULES back before it ends.
 */
package com.melbetra.blocklimiter;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.melbetra.blocklimiter.example.ExampleServer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BlockLimiterTest {
    /**
     * Two usable rules, hopper at 2 and chest at 1; the x count and the unknown nosuch are each
     * skipped with a log line, and the padded and blank admin names test trimming and dropping.
     */
    static final String RULES = "regulated_blocks = [\"minecraft:hopper|2|true\", \"chest|1|false\", \"hopper|x|true\","
            + " \"nosuch|3|true\"]\nadmin_names = [\" Admin \", \" \", \"Away\"]\n";
    static final ByteArrayOutputStream CONSOLE = new ByteArrayOutputStream();
    @TempDir
    static Path serverFolder;
    static ExampleServer example;
    static String startConsole;

    @BeforeAll
    static void start() throws Exception {
        // Redirected before the server is built so the startup log is caught; stderr joins it in
        // case the logger writes there.
        System.setOut(new PrintStream(CONSOLE, true, "UTF-8"));
        System.setErr(System.out);
        writeConfig(RULES);
        example = new ExampleServer(serverFolder);
        startConsole = CONSOLE.toString("UTF-8");
    }

    static void writeConfig(String general) throws Exception {
        Path folder = Files.createDirectories(serverFolder.resolve("serverconfig"));
        Files.writeString(folder.resolve("blocklimiter-server.toml"), "[general]\n" + general);
    }

    static String console(String line) throws Exception {
        // Cleared first so the result holds only this line's output.
        CONSOLE.reset();
        example.handle(line);
        return CONSOLE.toString("UTF-8");
    }

    static boolean placed(String line) {
        return example.handle(line).startsWith("placed");
    }

    @Test
    void loadTurnsGoodEntriesIntoRulesAndSkipsTheRest() {
        assertEquals(List.of("Admin", "Away"), Config.getAdminNames());
        assertTrue(startConsole.contains("Invalid regulated block entry: hopper|x|true"));
        assertTrue(startConsole.contains("Unknown block id in config: nosuch"));
        assertTrue(startConsole.contains("Loaded 2 block limit rules"));
    }

    @Test
    void reloadReplacesRulesAdminsAndTheCreativeFlag() throws Exception {
        writeConfig("regulated_blocks = [\"chest|0|true\"]\nadmin_names = [\"Away\"]\nignore_creative_players = false\n");
        example.handle("reload");
        assertEquals(List.of("Away"), Config.getAdminNames());
        // Hopper is no longer regulated, so three in one chunk all pass.
        for (int y = 0; y < 3; y++) {
            assertTrue(placed("Steve hopper 3000 " + y + " 3000"));
        }
        // Chest now has limit 0, and with ignore_creative_players false even a creative placer is
        // refused.
        assertFalse(placed("Steve chest 3000 64 3001 creative"));
        writeConfig(RULES);
        example.handle("reload");
    }

    @Test
    void placementAboveTheChunkLimitIsCancelledAndOthersPass() {
        assertTrue(placed("Steve hopper 0 -64 0"));
        assertTrue(placed("Steve chest 5 64 5"));
        // x=-1 is chunk -1 and x=16 is chunk 1, so neither counts toward chunk 0.
        assertTrue(placed("Steve hopper -1 64 0"));
        assertTrue(placed("Steve hopper 16 64 15"));
        // Bottom and top heights both count, so this is the second hopper in chunk 0 and the next
        // is the third, over the limit of 2.
        assertTrue(placed("Steve hopper 15 319 15"));
        assertFalse(placed("Steve hopper 8 70 8"));
        BlockState hopper = example.level.getBlockState(new BlockPos(0, -64, 0));
        assertNotEquals(hopper, example.level.getBlockState(new BlockPos(8, 70, 8)));
        assertTrue(placed("Steve hopper 8 70 8 creative"));
        assertTrue(placed("Steve stone 8 71 8"));
        // An entity that is not a player is let through.
        assertTrue(example.place(new Entity(), new BlockPos(8, 72, 8), hopper));
    }

    @Test
    void refusalTellsThePlacerReportsToOnlineAdminsAndIsLogged() throws Exception {
        // Puts Admin in the online list so the refusal has an admin to report to; 1000 >> 4 gives
        // chunk 62.
        placed("Admin stone 1000 64 1000");
        placed("Steve hopper 1000 64 1001");
        placed("Steve hopper 1000 64 1002");
        String console = console("Steve hopper 1000 64 1003");
        assertTrue(console.contains("[chat to Steve] (RED) К сожалению лимит hopper 2 блоков"));
        assertTrue(console.contains("[chat to Admin] (YELLOW) [BlockLimiter] Игрок Steve"));
        assertTrue(console.contains("INFO blocklimiter - Player Steve tried to place minecraft:hopper over limit 2"
                + " at x=1000 y=64 z=1003 chunk=[62, 62] dimension=minecraft:overworld"));

        // The chest rule ends in false, and the refusal below is only logged, with no admin told.
        placed("Steve chest 1000 64 1004");
        console = console("Steve chest 1000 64 1005");
        assertFalse(console.contains("[chat to Admin]"));
        assertTrue(console.contains("Player Steve tried to place chest over limit 1"));
    }
}
