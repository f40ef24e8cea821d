// Minecraft stand-in: a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;

public record BlockState(Block getBlock, Map<Property<?>, Object> values) {
    /**
     * An absent property gives null here; Minecraft throws.
     */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) { return (T) values.get(property); }
    /**
     * Any property is accepted and added; Minecraft throws for one the block lacks.
     */
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(getBlock, changed);
    }
    public boolean is(Block block) { return getBlock == block; }
    public boolean isAir() { return is(Blocks.AIR); }
    public int getAnalogOutputSignal(Level level, BlockPos pos) {
        return getBlock.hasAnalogOutputSignal(this) ? getBlock.getAnalogOutputSignal(this, level, pos) : 0;
    }
    public void onRemove(Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        getBlock.onRemove(this, level, pos, newState, movedByPiston);
    }
    public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hitResult) {
        return getBlock.useItemOn(stack, this, level, hitResult.getBlockPos(), player, hand, hitResult);
    }
}
