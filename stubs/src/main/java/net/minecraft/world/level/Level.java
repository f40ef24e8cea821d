// Minecraft stand-in: blocks, block entities, entities, redstone, and a bounded record of sounds and particles.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.capabilities.*;

public class Level implements LevelReader {
    public final boolean isClientSide;
    public Level clientCopy;
    public final Deque<Object> effects = new ArrayDeque<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Random random = new Random();
    public Level(boolean isClientSide) { this.isClientSide = isClientSide; }
    public Random getRandom() { return random; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (!isClientSide) old.onRemove(this, pos, state, (flags & Block.UPDATE_MOVE_BY_PISTON) != 0);
        if (!old.is(state.getBlock())) blockEntities.remove(pos);
        blocks.put(pos, state);
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null) blockEntity.setBlockState(state);
        else if (state.getBlock() instanceof EntityBlock entityBlock) {
            blockEntity = entityBlock.newBlockEntity(pos, state);
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
        }
        if (clientCopy != null) clientCopy.setBlock(pos, state, flags);
        // Always true here; Minecraft returns false when the state is unchanged.
        return true;
    }
    /**
     * Only a redstone block on one of the six sides counts here; Minecraft counts any power
     * source.
     */
    public boolean hasNeighborSignal(BlockPos pos) {
        return Arrays.stream(Direction.values()).anyMatch(d -> getBlockState(pos.relative(d)).is(Blocks.REDSTONE_BLOCK));
    }
    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return entities.stream().filter(e -> type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box)).map(type::cast).toList();
    }
    public <T extends Entity> List<T> getEntities(EntityType<T> type, AABB box, Predicate<? super T> filter) {
        return getEntitiesOfClass(type.baseClass(), box).stream().filter(filter).toList();
    }
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        return capability.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context);
    }
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { record(sound); }
    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { record(sound); }
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { record(particle); }
    /**
     * Sounds and particles are only recorded, keeping the last 512; Minecraft plays or sends them.
     */
    private void record(Object effect) {
        if (effects.size() == 512) effects.removeFirst();
        effects.addLast(effect);
    }
    public void tick() {
        List.copyOf(blockEntities.values()).forEach(BlockEntity::tick);
        List.copyOf(entities).forEach(Entity::tick);
        entities.removeIf(Entity::isRemoved);
    }
}
