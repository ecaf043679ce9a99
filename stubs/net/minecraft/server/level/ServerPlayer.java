// Stand-in for the game's ServerPlayer: chat sent to it is printed.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class ServerPlayer extends Entity {
    private final GameProfile gameProfile;
    private final Abilities abilities = new Abilities();

    public ServerPlayer(String name) {
        gameProfile = new GameProfile(name);
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    /**
     * Prints to standard output; the game sends it to the player's client.
     */
    public void sendSystemMessage(Component message) {
        System.out.println("[chat to " + gameProfile.getName() + "] " + message);
    }

    public record GameProfile(String getName) {
    }

    public static final class Abilities {
        public boolean instabuild;
    }
}
