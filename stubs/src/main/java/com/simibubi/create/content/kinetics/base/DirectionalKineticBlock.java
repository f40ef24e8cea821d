// Create stand-in: a kinetic block with a facing and shafts on some faces.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public abstract class DirectionalKineticBlock extends Block {
    public static final Property<Direction> FACING = new Property<>("facing");
    public DirectionalKineticBlock(Properties properties) { super(properties); }
    public abstract boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face);
}
