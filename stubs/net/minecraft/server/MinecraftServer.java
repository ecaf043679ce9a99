// Stand-in for the game's server: only its online players, by name.
package net.minecraft.server;

import java.util.HashMap;

import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();

    public PlayerList getPlayerList() {
        return playerList;
    }

    public static final class PlayerList extends HashMap<String, ServerPlayer> {
        public ServerPlayer getPlayerByName(String name) {
            return get(name);
        }
    }
}
