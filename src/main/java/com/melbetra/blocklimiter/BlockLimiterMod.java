/*
 * Sets up a server-side mod that limits how many of selected blocks can be placed per chunk. The
 * constructor registers the server config and its load and reload hooks on the mod bus, and the
 * placement check on the game event bus.
 */
package com.melbetra.blocklimiter;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(BlockLimiterMod.MOD_ID)
public class BlockLimiterMod {
    public static final String MOD_ID = "blocklimiter";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public BlockLimiterMod(IEventBus modEventBus, ModContainer modContainer) {
        // The config is registered as SERVER type, which is the type that Config's load and reload
        // handlers check for.
        modContainer.registerConfig(ModConfig.Type.SERVER, Config.SPEC, "blocklimiter-server.toml");
        modEventBus.addListener(Config::onConfigLoad);
        modEventBus.addListener(Config::onConfigReload);
        // Placement events come from the game-wide NeoForge bus rather than the mod bus, so this
        // listener goes there.
        NeoForge.EVENT_BUS.addListener(BlockPlaceHandler::onBlockPlace);
    }
}
