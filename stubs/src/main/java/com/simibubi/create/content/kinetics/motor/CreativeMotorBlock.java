// Stand-in for Create's creative motor block: its shaft is on its facing side.
package com.simibubi.create.content.kinetics.motor;

import com.simibubi.create.*;
import com.simibubi.create.content.kinetics.base.*;
import com.simibubi.create.foundation.block.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class CreativeMotorBlock extends DirectionalKineticBlock implements IBE<CreativeMotorBlockEntity> {
    public CreativeMotorBlock(Properties properties) { super(properties); }

    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) { return face == state.getValue(FACING); }

    @Override
    public Class<CreativeMotorBlockEntity> getBlockEntityClass() { return CreativeMotorBlockEntity.class; }

    @Override
    public BlockEntityType<? extends CreativeMotorBlockEntity> getBlockEntityType() { return AllBlocks.motorType; }
}
