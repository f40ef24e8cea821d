// Create stand-in: glued blocks taken from the world and turned about an axis; behaviours tick as they move.
package com.simibubi.create.content.contraptions;

import java.util.*;
import com.simibubi.create.api.behaviour.movement.*;
import com.simibubi.create.content.contraptions.behaviour.*;
import com.simibubi.create.content.contraptions.glue.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import org.joml.Vector3d;

/**
 * Create's Contraption also takes blocks attached by its movement checks, chassis and stickers;
 * this one gathers only non-air blocks inside super glue boxes that touch an already found block.
 */
public class Contraption {
    private final List<Actor> actors = new ArrayList<>();
    private final List<Container> containers = new ArrayList<>();
    private Vec3 anchor;
    private Vec3 axis;
    private float angle;
    private record Actor(MovementContext context, MovementBehaviour behaviour, Vec3 offset) { }
    public void assemble(Level world, BlockPos pos, Direction facing) throws AssemblyException {
        if (world.getBlockState(pos).isAir()) throw new AssemblyException("No blocks in front of the bearing to assemble");
        anchor = Vec3.atCenterOf(pos);
        axis = Vec3.atLowerCornerOf(facing.getNormal());
        Set<BlockPos> found = new LinkedHashSet<>(List.of(pos));
        Deque<BlockPos> todo = new ArrayDeque<>(found);
        while (!todo.isEmpty()) {
            BlockPos next = todo.poll();
            for (SuperGlueEntity glue : world.getEntitiesOfClass(SuperGlueEntity.class, new AABB(next))) {
                AABB box = glue.getBoundingBox();
                for (int x = (int) box.minX; x < box.maxX; x++)
                    for (int y = (int) box.minY; y < box.maxY; y++)
                        for (int z = (int) box.minZ; z < box.maxZ; z++) {
                            BlockPos glued = new BlockPos(x, y, z);
                            if (!world.getBlockState(glued).isAir() && found.add(glued)) todo.add(glued);
                        }
            }
        }
        for (BlockPos block : found) {
            BlockState state = world.getBlockState(block);
            if (world.getBlockEntity(block) instanceof Container container) containers.add(container);
            MovementBehaviour behaviour = MovementBehaviour.REGISTRY.get(state.getBlock());
            if (behaviour != null) {
                MovementContext context = new MovementContext(world, state, this);
                context.position = Vec3.atCenterOf(block);
                context.rotation = this::rotate;
                actors.add(new Actor(context, behaviour, context.position.subtract(anchor)));
            }
            world.setBlock(block, Blocks.AIR.defaultBlockState(), 3 | Block.UPDATE_MOVE_BY_PISTON);
        }
    }
    public MountedStorageManager getStorage() { return new MountedStorageManager(containers); }
    public void tick(float degrees) {
        angle += degrees;
        for (Actor actor : actors) {
            MovementContext context = actor.context();
            Vec3 position = anchor.add(rotate(actor.offset()));
            context.motion = position.subtract(context.position);
            context.position = position;
            actor.behaviour().tick(context);
        }
    }
    private Vec3 rotate(Vec3 vector) {
        Vector3d rotated = new Vector3d(vector.x, vector.y, vector.z).rotateAxis(Math.toRadians(angle), axis.x, axis.y, axis.z);
        return new Vec3(rotated.x, rotated.y, rotated.z);
    }
}
