/*
 * Checks the gerb on a creative motor through Rig. At 15 rpm it gives nothing; from 16 rpm the
 * server plays a twinkle while only the client level gets dust, and more speed gives more dust. A
 * dye sets a colour that reaches the client copy and survives save and load. The goggle tooltip
 * names the colour and warns when the gerb turns too slowly.
 */
package net.rensabex.salvo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.rensabex.salvo.content.gerb.GerbBlockEntity;
import net.rensabex.salvo.registry.*;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class GerbTest {
    private final Rig rig = new Rig();

    private GerbBlockEntity gerb(int x, int rpm) {
        return rig.build(new BlockPos(x, 100, 0), SalvoBlocks.GERB.get(), rpm);
    }

    /**
     * Keeps only the dust particles from a level's recorded effects and returns their colours in
     * the order they were recorded.
     */
    private static List<Vector3f> dust(Level level) {
        return level.effects.stream().filter(e -> e instanceof DustParticleOptions).map(e -> ((DustParticleOptions) e).getColor()).toList();
    }

    @Test
    void fromMinSpeedItCracklesOnTheServerAndSpraysDyeColouredSparksOnTheClient() {
        gerb(0, 15);
        rig.tick(60);
        // Nothing may be produced in 60 ticks at 15 rpm; this also leaves the effect lists empty
        // of these effects for the counts that follow.
        assertEquals(0, Rig.count(rig.level, SoundEvents.FIREWORK_ROCKET_TWINKLE) + dust(rig.client).size());
        // Building at x 0 again puts the gerb on a 16 rpm motor in the same place.
        gerb(0, 16);
        rig.tick(1);
        assertEquals(1, Rig.count(rig.level, SoundEvents.FIREWORK_ROCKET_TWINKLE));
        // Dust must appear only on the client level, never among the server's effects.
        assertTrue(dust(rig.level).isEmpty());
        // Effects accumulate, so a later total above 2 * slow means the single 192 rpm tick added
        // more dust than the 16 rpm tick did.
        int slow = dust(rig.client).size();
        // The first dust colour is given as 8-bit channels scaled to 0–1, which is how
        // DustParticleOptions takes a colour.
        assertEquals(new Vector3f(0xEB / 255f, 0x88 / 255f, 0x44 / 255f), dust(rig.client).get(0));
        gerb(0, 192);
        rig.tick(1);
        assertTrue(dust(rig.client).size() > 2 * slow);
    }

    @Test
    void dyeSetsColourThatIsSavedAndReachesTheClient() {
        BlockPos pos = gerb(0, 64).getBlockPos();
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
        ItemStack casing = new ItemStack(SalvoItems.SHELL_CASING.get());
        // A non-dye item falls through to the default block interaction and leaves the gerb
        // unchanged.
        assertEquals(ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION,
                rig.level.getBlockState(pos).useItemOn(casing, rig.level, null, InteractionHand.MAIN_HAND, hit));
        // A fresh DyeItem is enough, because GerbBlock only checks the item's class and reads its
        // dye colour.
        ItemStack dye = new ItemStack(new DyeItem(DyeColor.LIME, new Item.Properties()));
        rig.level.getBlockState(pos).useItemOn(dye, rig.level, null, InteractionHand.MAIN_HAND, hit);
        // The colour is read from the client level, so the value set on the server must have been
        // sent over.
        assertEquals(DyeColor.LIME, ((GerbBlockEntity) rig.client.getBlockEntity(pos)).getColor());
        // A second gerb at x 10 on a still motor loads the first one's saved data, so it can only
        // turn lime through persistence.
        GerbBlockEntity loaded = gerb(10, 0);
        loaded.loadWithComponents(((GerbBlockEntity) rig.level.getBlockEntity(pos)).saveWithoutMetadata(null), null);
        assertEquals(DyeColor.LIME, loaded.getColor());
    }

    @Test
    void goggleTooltipNamesColourAndSaysTooSlow() {
        List<Component> lines = new ArrayList<>();
        assertTrue(gerb(0, 8).addToGoggleTooltip(lines, false));
        // Components read back here as their keys with any arguments in brackets; 16 matches the
        // lowest speed at which the first test shows the gerb working.
        assertEquals(List.of("    gui.salvo.gerb.color color.minecraft.orange", "     gui.salvo.gerb.too_slow[16]"),
                lines.stream().map(Component::getString).toList());
    }
}
