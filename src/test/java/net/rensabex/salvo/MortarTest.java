/*
 * Checks the mortar on a creative motor. Powered, loaded and fast enough, it fires a rocket in the
 * shell's colour at once and then every 13 ticks at 128 rpm. Speed picks flight duration and
 * explosion shape, reverse rotation adds twinkle, and it stays silent when unpowered, below 32 rpm
 * or empty. Further tests cover the 16-shell magazine against the item capability and comparator,
 * drops only on breaking, reload timing carried through save and load, the client copy's muzzle
 * smoke and the goggle tooltip.
 */
package net.rensabex.salvo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.component.FireworkExplosion.Shape;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.rensabex.salvo.content.mortar.MortarBlockEntity;
import net.rensabex.salvo.registry.*;
import org.junit.jupiter.api.Test;

class MortarTest {
    private final Rig rig = new Rig();

    /** A mortar at x on a motor at rpm, loaded with red shells, powered by a redstone block when asked. */
    private MortarBlockEntity mortar(int x, int rpm, int shells, boolean powered) {
        BlockPos pos = new BlockPos(x, 100, 0);
        MortarBlockEntity mortar = rig.build(pos, SalvoBlocks.MORTAR.get(), rpm);
        mortar.inventory.setStackInSlot(0, new ItemStack(SalvoItems.SHELLS.get(DyeColor.RED).get(), shells));
        // The redstone block goes on the south side, because a mortar facing up has its motor
        // below and its muzzle above.
        if (powered) rig.level.setBlock(pos.south(), Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
        return mortar;
    }

    private Fireworks firework(MortarBlockEntity mortar) {
        // Reads only the first rocket found near the mortar; tests that need a count call rockets
        // directly.
        return rig.rockets(mortar.getBlockPos()).get(0).getItem().get(DataComponents.FIREWORKS);
    }

    @Test
    void poweredMortarFiresOneShellPer13TicksInItsColour() {
        MortarBlockEntity mortar = mortar(0, 128, 3, true);
        // The first shot comes on the very first tick.
        rig.tick(1);
        assertEquals(List.of(DyeColor.RED.getFireworkColor()), firework(mortar).explosions().get(0).colors());
        // The mortar faces up, so the rocket must leave upward faster than 0.5.
        assertTrue(rig.rockets(mortar.getBlockPos()).get(0).getDeltaMovement().y > 0.5);
        assertEquals(1, Rig.count(rig.level, SoundEvents.FIREWORK_ROCKET_LAUNCH));
        // No second rocket through tick 13 (1 + 12), then one on tick 14: 13 ticks between shots
        // at 128 rpm, with two of the three shells used.
        rig.tick(12);
        assertEquals(1, rig.rockets(mortar.getBlockPos()).size());
        rig.tick(1);
        assertEquals(2, rig.rockets(mortar.getBlockPos()).size());
        assertEquals(1, mortar.inventory.getStackInSlot(0).getCount());
    }

    @Test
    void speedSetsAltitudeAndShapeAndReverseAddsTwinkle() {
        // Speeds 32, 64 and −128 rpm must give flight durations 1, 2 and 3 and shapes small ball,
        // large ball and star; only the negative speed sets twinkle.
        int[] rpms = {32, 64, -128};
        Shape[] shapes = {Shape.SMALL_BALL, Shape.LARGE_BALL, Shape.STAR};
        for (int i = 0; i < 3; i++) {
            // Steps of 100 on x keep each mortar's 40-block rocket search from seeing another
            // mortar's rocket.
            MortarBlockEntity mortar = mortar(i * 100, rpms[i], 1, true);
            rig.tick(1);
            assertEquals(i + 1, firework(mortar).flightDuration());
            assertEquals(shapes[i], firework(mortar).explosions().get(0).shape());
            assertEquals(rpms[i] < 0, firework(mortar).explosions().get(0).hasTwinkle());
        }
    }

    @Test
    void noShotWhenUnpoweredTooSlowOrEmpty() {
        // Each case differs from a firing mortar in one way: unpowered, 31 rpm (one below the 32
        // the tooltip names), or no shells.
        mortar(0, 128, 4, false);
        mortar(100, 31, 4, true);
        mortar(200, 128, 0, true);
        rig.tick(20);
        assertEquals(0, Rig.count(rig.level, SoundEvents.FIREWORK_ROCKET_LAUNCH));
    }

    @Test
    void magazineTakesUpTo16ShellsDrivesTheComparatorAndDropsWhenBroken() {
        BlockPos pos = mortar(0, 0, 0, false).getBlockPos();
        IItemHandler handler = rig.level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null);
        assertEquals(0, rig.level.getBlockState(pos).getAnalogOutputSignal(rig.level, pos));
        // insertItem returns what it could not take, so 1 back means the casing is refused
        // entirely.
        assertEquals(1, handler.insertItem(0, new ItemStack(SalvoItems.SHELL_CASING.get()), false).getCount());
        // 4 of 20 shells come back, so the slot holds 16; MortarBlock then gives 1 + 16 * 14 / 16
        // = 15 on the comparator.
        assertEquals(4, handler.insertItem(0, new ItemStack(SalvoItems.SHELLS.get(DyeColor.BLUE).get(), 20), false).getCount());
        assertEquals(15, rig.level.getBlockState(pos).getAnalogOutputSignal(rig.level, pos));
        // Moved by a contraption, nothing drops; broken, the magazine drops.
        rig.level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3 | Block.UPDATE_MOVE_BY_PISTON);
        // A fresh mortar with 5 shells is then removed normally; exactly one item stack of 5 must
        // appear, which also shows the 16 shells removed above did not drop.
        mortar(0, 0, 5, false);
        rig.level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        var drops = rig.level.getEntities(EntityType.ITEM, new AABB(pos).inflate(2), e -> true);
        assertEquals(List.of(5), drops.stream().map(drop -> drop.getItem().getCount()).toList());
    }

    @Test
    void inventoryAndReloadSurviveSaveAndLoad() {
        MortarBlockEntity mortar = mortar(0, 128, 5, true);
        // The first mortar fires once (5 to 4 shells), and its saved data is loaded into a second
        // mortar at x 100 on the same power and speed.
        rig.tick(1);
        MortarBlockEntity loaded = mortar(100, 128, 0, true);
        loaded.loadWithComponents(mortar.saveWithoutMetadata(null), null);
        assertEquals(4, loaded.inventory.getStackInSlot(0).getCount());
        // The reload wait carries over in the save: nothing for 12 ticks, then a rocket on the
        // 13th, matching the 13-tick spacing.
        rig.tick(12);
        assertTrue(rig.rockets(loaded.getBlockPos()).isEmpty());
        rig.tick(1);
        assertEquals(1, rig.rockets(loaded.getBlockPos()).size());
    }

    @Test
    void clientCopyPlaysMuzzleEffectsOncePerShotAndKeepsInStep() {
        // Two shells at 128 rpm fire on ticks 1 and 14, so the first 10 ticks hold one shot and 20
        // hold two; each shot gives 12 smoke particles on the client copy.
        MortarBlockEntity mortar = mortar(0, 128, 2, true);
        rig.tick(10);
        assertEquals(12, Rig.count(rig.client, ParticleTypes.CAMPFIRE_COSY_SMOKE));
        rig.tick(10);
        assertEquals(24, Rig.count(rig.client, ParticleTypes.CAMPFIRE_COSY_SMOKE));
        // The client copy's empty slot shows that the server's shell count was sent over.
        assertTrue(((MortarBlockEntity) rig.client.getBlockEntity(mortar.getBlockPos())).inventory.getStackInSlot(0).isEmpty());
    }

    @Test
    void goggleTooltipSaysLoadSpeedAltitudeShapeAndTwinkle() {
        // At 16 rpm with no shells the tooltip gives the header, empty, and too slow naming 32
        // rpm.
        assertEquals(List.of("    gui.salvo.mortar.loaded", "     gui.salvo.mortar.empty", "     gui.salvo.mortar.too_slow[32]"),
                tooltip(mortar(0, 16, 0, false)));
        // At −128 rpm with two red shells it gives the shell count, altitude 3 with the star
        // shape, and twinkle for the reverse turn.
        assertEquals(List.of("    gui.salvo.mortar.loaded", "     item.salvo.shell_red x2",
                        "     gui.salvo.mortar.altitude[3] · gui.salvo.shape.star", "     gui.salvo.mortar.twinkle"),
                tooltip(mortar(100, -128, 2, false)));
    }

    private static List<String> tooltip(MortarBlockEntity mortar) {
        List<Component> lines = new ArrayList<>();
        // addToGoggleTooltip must report that it added lines.
        assertTrue(mortar.addToGoggleTooltip(lines, false));
        return lines.stream().map(Component::getString).toList();
    }
}
