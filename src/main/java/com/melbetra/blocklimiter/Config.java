/*
 * Holds the server config spec and a parsed snapshot of it that other classes read. The static
 * block builds the spec. The load and reload events call reload, which parses the raw entries into
 * a block-to-rule map, a trimmed admin list and the creative flag. The map, list and flag are then
 * published through volatile fields, so the event thread sees a full snapshot.
 */
package com.melbetra.blocklimiter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class Config {
    public static final ModConfigSpec SPEC;

    private static final ModConfigSpec.ConfigValue<List<? extends String>> REGULATED_BLOCKS;
    private static final ModConfigSpec.ConfigValue<List<? extends String>> ADMIN_NAMES;
    private static final ModConfigSpec.BooleanValue IGNORE_CREATIVE_PLAYERS;

    /**
     * Each field is replaced as a whole by reload and never changed in place. A reader therefore
     * sees either the old collection or the new one.
     */
    private static volatile Map<Block, RegulatedBlockRule> rulesByBlock = Collections.emptyMap();
    private static volatile List<String> adminNames = List.of();
    /**
     * Creative players are ignored by default, matching the config default, though the handler
     * checks loaded before reading this.
     */
    private static volatile boolean ignoreCreativePlayers = true;
    private static volatile boolean loaded = false;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        builder.push("general");
        // Each entry has the form "blockid|max|report"; RegulatedBlockRule.parse interprets it.
        REGULATED_BLOCKS = builder.defineListAllowEmpty(
                "regulated_blocks",
                List.of("minecraft:hopper|32|true", "minecraft:chest|64|false"),
                Config::isString
        );
        ADMIN_NAMES = builder.defineListAllowEmpty(
                "admin_names",
                List.of("AdminNick1", "AdminNick2"),
                Config::isString
        );
        IGNORE_CREATIVE_PLAYERS = builder.define("ignore_creative_players", true);
        builder.pop();

        SPEC = builder.build();
    }

    private Config() {
    }

    public static void onConfigLoad(ModConfigEvent.Loading event) {
        // Both the spec and the type are compared, so config events for other specs or types don't
        // trigger a reparse.
        if (event.getConfig().getSpec() == SPEC && event.getConfig().getType() == ModConfig.Type.SERVER) {
            reload();
        }
    }

    public static void onConfigReload(ModConfigEvent.Reloading event) {
        if (event.getConfig().getSpec() == SPEC && event.getConfig().getType() == ModConfig.Type.SERVER) {
            reload();
        }
    }

    /**
     * synchronized lets only one reload build and publish at a time when load and reload events
     * overlap.
     */
    public static synchronized void reload() {
        Map<Block, RegulatedBlockRule> parsedRules = new HashMap<>();
        for (String rawEntry : REGULATED_BLOCKS.get()) {
            Optional<RegulatedBlockRule> parsed = RegulatedBlockRule.parse(rawEntry);
            // A malformed entry is logged and skipped, so one bad line does not drop the other
            // rules.
            if (parsed.isEmpty()) {
                BlockLimiterMod.LOGGER.warn("Invalid regulated block entry: {}", rawEntry);
                continue;
            }
            RegulatedBlockRule rule = parsed.get();
            // RegulatedBlockRule.parse has already passed this id through ResourceLocation.parse,
            // so only ids that parse reach the lookup.
            Optional<Block> block = BuiltInRegistries.BLOCK.getOptional(ResourceLocation.parse(rule.blockId()));
            if (block.isEmpty()) {
                BlockLimiterMod.LOGGER.warn("Unknown block id in config: {}", rule.blockId());
                continue;
            }
            // If two entries name the same block, the later one replaces the earlier in the map.
            parsedRules.put(block.get(), rule);
        }

        List<String> parsedAdmins = new ArrayList<>();
        for (String name : ADMIN_NAMES.get()) {
            String trimmed = name.trim();
            // Whitespace-only names are dropped, so they never reach the online-player lookup.
            if (!trimmed.isEmpty()) {
                parsedAdmins.add(trimmed);
            }
        }

        rulesByBlock = Collections.unmodifiableMap(parsedRules);
        adminNames = List.copyOf(parsedAdmins);
        ignoreCreativePlayers = IGNORE_CREATIVE_PLAYERS.get();
        // loaded is written last. Because the fields are volatile, a thread that reads loaded as
        // true also sees the rules, admins and flag stored above.
        loaded = true;
        BlockLimiterMod.LOGGER.info("Loaded {} block limit rules", rulesByBlock.size());
    }

    public static boolean isLoaded() {
        return loaded;
    }

    /**
     * Returns null for blocks without a rule; the handler treats that as unrestricted.
     */
    public static RegulatedBlockRule getRule(Block block) {
        return rulesByBlock.get(block);
    }

    public static List<String> getAdminNames() {
        return adminNames;
    }

    public static boolean ignoreCreativePlayers() {
        return ignoreCreativePlayers;
    }

    /**
     * Element validator for both lists: any non-String element fails validation.
     */
    private static boolean isString(Object value) {
        return value instanceof String;
    }
}
