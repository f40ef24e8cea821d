// Create stand-in: what a block does while a contraption carries it.
package com.simibubi.create.api.behaviour.movement;

import com.simibubi.create.api.registry.*;
import com.simibubi.create.content.contraptions.behaviour.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;

/**
 * Only three of Create's many default movement hooks exist here.
 */
public interface MovementBehaviour {
    SimpleRegistry<Block, MovementBehaviour> REGISTRY = new SimpleRegistry<>();
    default boolean mustTickWhileDisabled() { return false; }
    default void tick(MovementContext context) { }
    default Vec3 getActiveAreaOffset(MovementContext context) { return Vec3.ZERO; }
}
