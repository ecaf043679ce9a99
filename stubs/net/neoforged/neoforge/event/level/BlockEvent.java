// Stand-in for NeoForge's BlockEvent.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class BlockEvent extends Event {
    public static class EntityPlaceEvent extends BlockEvent implements ICancellableEvent {
        private final LevelAccessor level;
        private final BlockPos pos;
        private final BlockState placedBlock;
        private final Entity entity;

        /**
         * Takes its values directly; NeoForge builds it from a block snapshot plus the block
         * placed against.
         */
        public EntityPlaceEvent(LevelAccessor level, BlockPos pos, BlockState placedBlock, Entity entity) {
            this.level = level;
            this.pos = pos;
            this.placedBlock = placedBlock;
            this.entity = entity;
        }

        public LevelAccessor getLevel() {
            return level;
        }

        public BlockPos getPos() {
            return pos;
        }

        public BlockState getPlacedBlock() {
            return placedBlock;
        }

        public Entity getEntity() {
            return entity;
        }
    }
}
