// Create stand-in: assembles the glued blocks in front and turns them rpm x 0.3 degrees a tick.
package com.simibubi.create.content.contraptions.bearing;

import com.simibubi.create.content.contraptions.*;
import com.simibubi.create.content.kinetics.base.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class MechanicalBearingBlockEntity extends KineticBlockEntity {
    private Contraption movedContraption;
    private AssemblyException lastException;
    public MechanicalBearingBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
    /**
     * Unlike Create, this spawns no contraption entity; the stored contraption is turned directly
     * from tick.
     */
    public void assemble() {
        Direction facing = getBlockState().getValue(DirectionalKineticBlock.FACING);
        Contraption contraption = new Contraption();
        try {
            contraption.assemble(level, worldPosition.relative(facing), facing);
            movedContraption = contraption;
            lastException = null;
        } catch (AssemblyException e) { lastException = e; }
    }
    public AssemblyException getLastAssemblyException() { return lastException; }
    @Override
    public void tick() { if (movedContraption != null) movedContraption.tick(getSpeed() * 0.3f); }
}
