// Create stand-in: what a carried block's behaviour sees each tick.
package com.simibubi.create.content.contraptions.behaviour;

import java.util.function.*;
import com.simibubi.create.content.contraptions.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public class MovementContext {
    public Level world;
    public BlockState state;
    public Vec3 position;
    public Vec3 motion = Vec3.ZERO;
    public Function<Vec3, Vec3> rotation;
    public CompoundTag data = new CompoundTag();
    public Contraption contraption;
    public boolean disabled;
    public MovementContext(Level world, BlockState state, Contraption contraption) {
        this.world = world;
        this.state = state;
        this.contraption = contraption;
    }
}
