// Stand-in for the game's LevelAccessor: any level.
package net.minecraft.world.level;

public interface LevelAccessor {
}
