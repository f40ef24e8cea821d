package net.rensabex.salvo.content.mortar;

import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.rensabex.salvo.registry.SalvoBlockEntities;

/**
 * A firework mortar. It takes rotation through a shaft on its back and fires out of the face it
 * points at; MortarBlockEntity holds the magazine and does the firing.
 */
public class MortarBlock extends DirectionalKineticBlock implements IBE<MortarBlockEntity> {

    public MortarBlock(Properties properties) {
        super(properties);
    }

    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
        return face == state.getValue(FACING).getOpposite();
    }

    @Override
    public Class<MortarBlockEntity> getBlockEntityClass() {
        return MortarBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends MortarBlockEntity> getBlockEntityType() {
        return SalvoBlockEntities.MORTAR.get();
    }

    @Override
    protected boolean hasAnalogOutputSignal(BlockState state) {
        return true;
    }

    /** Comparator output from how full the magazine is: 0 when empty, 15 when full. */
    @Override
    protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos) {
        if (!(level.getBlockEntity(pos) instanceof MortarBlockEntity mortar)) return 0;
        int count = mortar.inventory.getStackInSlot(0).getCount();
        // As with a vanilla container, a single shell already gives 1.
        return count == 0 ? 0 : 1 + count * 14 / mortar.inventory.getSlotLimit(0);
    }

    /** Drops the loaded shells when the mortar is broken or replaced by another block. */
    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // A contraption moves the block with the moved flag set, and the shells travel with it.
        if (!movedByPiston && !state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof MortarBlockEntity mortar)
            mortar.dropContents();
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
