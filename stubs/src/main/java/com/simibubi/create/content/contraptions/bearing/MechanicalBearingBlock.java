// Stand-in for Create's mechanical bearing block: its shaft is on the side opposite its facing.
package com.simibubi.create.content.contraptions.bearing;

import com.simibubi.create.*;
import com.simibubi.create.content.kinetics.base.*;
import com.simibubi.create.foundation.block.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class MechanicalBearingBlock extends DirectionalKineticBlock implements IBE<MechanicalBearingBlockEntity> {
    public MechanicalBearingBlock(Properties properties) { super(properties); }

    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
        return face == state.getValue(FACING).getOpposite();
    }

    @Override
    public Class<MechanicalBearingBlockEntity> getBlockEntityClass() { return MechanicalBearingBlockEntity.class; }

    @Override
    public BlockEntityType<? extends MechanicalBearingBlockEntity> getBlockEntityType() { return AllBlocks.bearingType; }
}
