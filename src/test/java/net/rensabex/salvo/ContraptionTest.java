/*
 * Checks a mortar carried by a turning bearing arm. arm builds the arm, glues it and assembles it,
 * after which the mortar block is gone from the world and only the contraption carries it. The
 * first test expects a shell taken from the glued chest on the first tick, then a rocket near the
 * mortar's old place that carries the arm's sideways motion, then the next shell only 31 ticks
 * later. The second test expects no shot from a still arm or an empty chest, and an assembly error
 * from a bearing with nothing in front of it.
 */
package net.rensabex.salvo;

import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.contraptions.bearing.MechanicalBearingBlockEntity;
import com.simibubi.create.content.contraptions.glue.SuperGlueEntity;
import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.Vec3;
import net.rensabex.salvo.registry.*;
import org.junit.jupiter.api.Test;

class ContraptionTest {
    private final Rig rig = new Rig();

    /** A bearing at x turning at rpm; glued on it, a chest holding shells, an empty chest and a mortar. */
    private ChestBlockEntity arm(int x, int rpm, int shells) {
        // The chest sits directly above the bearing, which Rig puts at y 100 on a motor at y 99,
        // so the chest is the block the bearing assembles; the empty chest and the mortar follow
        // along +x.
        BlockPos chest = new BlockPos(x, 101, 0);
        MechanicalBearingBlockEntity bearing = rig.build(chest.offset(0, -1, 0), AllBlocks.mechanicalBearing, rpm);
        rig.level.setBlock(chest, Blocks.CHEST.defaultBlockState(), 3);
        rig.level.setBlock(chest.offset(1, 0, 0), Blocks.CHEST.defaultBlockState(), 3);
        rig.level.setBlock(chest.offset(2, 0, 0), SalvoBlocks.MORTAR.get().defaultBlockState()
                .setValue(DirectionalKineticBlock.FACING, Direction.UP), 3);
        ChestBlockEntity magazine = (ChestBlockEntity) rig.level.getBlockEntity(chest);
        magazine.setItem(3, new ItemStack(SalvoItems.SHELLS.get(DyeColor.BLUE).get(), shells));
        // One glue box spans all three blocks from the chest to the mortar, and
        // Contraption.assemble gathers every non-air block inside a glue box that touches a block
        // it has already found.
        rig.level.addFreshEntity(new SuperGlueEntity(rig.level, SuperGlueEntity.span(chest, chest.offset(2, 0, 0))));
        bearing.assemble();
        // Assembly replaced the mortar with air, so from here on it exists only inside the
        // contraption.
        assertTrue(rig.level.getBlockState(chest.offset(2, 0, 0)).isAir());
        return magazine;
    }

    @Test
    void carriedMortarFiresOneShellPer31MovingTicksWithTheArmsMotion() {
        ChestBlockEntity chest = arm(0, 64, 5);
        rig.tick(1);
        FireworkRocketEntity rocket = rig.rockets(chest.getBlockPos()).get(0);
        // At 64 rpm the rocket is expected to have flight duration 2 and blue explosions, the
        // colour of the shells in the chest.
        assertEquals(2, rocket.getItem().get(DataComponents.FIREWORKS).flightDuration());
        assertEquals(DyeColor.BLUE.getFireworkColor(), rocket.getItem().get(DataComponents.FIREWORKS).explosions().get(0).colors().get(0));
        // The rocket must start within 2 blocks (squared distance 4) of where the mortar stood
        // before assembly.
        assertTrue(rocket.position().subtract(Vec3.atCenterOf(chest.getBlockPos().offset(2, 0, 0))).lengthSqr() < 4);
        // Straight up would be (0, 0.55, 0): the arm's sideways motion is added.
        assertTrue(Math.abs(rocket.getDeltaMovement().x) + Math.abs(rocket.getDeltaMovement().z) > 0.3);
        assertEquals(4, chest.getItem(3).getCount());
        // After the first shot there is no further shell for 30 ticks, and the 31st tick consumes
        // one: a spacing of 31 moving ticks at 64 rpm.
        rig.tick(30);
        assertEquals(4, chest.getItem(3).getCount());
        rig.tick(1);
        assertEquals(3, chest.getItem(3).getCount());
    }

    @Test
    void noShotWhileStillOrOutOfShellsAndNoAssemblyWithNothingInFront() {
        // The two arms stand 100 blocks apart, so neither one's 40-block rocket search sees the
        // other: one has shells but turns at 0 rpm, the other turns but has no shells.
        ChestBlockEntity still = arm(0, 0, 5);
        ChestBlockEntity empty = arm(100, 64, 0);
        rig.tick(40);
        assertEquals(5, still.getItem(3).getCount());
        assertTrue(rig.rockets(still.getBlockPos()).isEmpty() && rig.rockets(empty.getBlockPos()).isEmpty());
        // This bearing at x 200 has nothing above it, so assemble fails on the air check and
        // records an exception that carries a message.
        MechanicalBearingBlockEntity bearing = rig.build(new BlockPos(200, 100, 0), AllBlocks.mechanicalBearing, 64);
        bearing.assemble();
        assertNotNull(bearing.getLastAssemblyException().getMessage());
    }
}
