// Create stand-in: gives its speed to every kinetic block joined to it shaft to shaft.
package com.simibubi.create.content.kinetics.motor;

import java.util.*;
import com.simibubi.create.content.kinetics.base.*;
import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class CreativeMotorBlockEntity extends KineticBlockEntity {
    public final ScrollValueBehaviour generatedSpeed = new ScrollValueBehaviour();
    public CreativeMotorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
    /**
     * Gives every shaft-joined block the same speed, without Create's gear ratios or direction
     * changes.
     */
    public void updateGeneratedRotation() {
        Deque<BlockPos> todo = new ArrayDeque<>(Set.of(worldPosition));
        Set<BlockPos> seen = new HashSet<>(todo);
        while (!todo.isEmpty()) {
            BlockPos pos = todo.poll();
            if (level.getBlockEntity(pos) instanceof KineticBlockEntity kinetic) kinetic.setSpeed(generatedSpeed.getValue());
            for (Direction face : Direction.values()) {
                BlockPos next = pos.relative(face);
                if (hasShaft(pos, face) && hasShaft(next, face.getOpposite()) && seen.add(next)) todo.add(next);
            }
        }
    }
    private boolean hasShaft(BlockPos pos, Direction face) {
        BlockState state = level.getBlockState(pos);
        return state.getBlock() instanceof DirectionalKineticBlock block && block.hasShaftTowards(level, pos, state, face);
    }
}
