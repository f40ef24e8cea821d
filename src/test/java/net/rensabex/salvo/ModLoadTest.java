/*
 * Checks what loading the mod leaves registered: both blocks and their block entity types, and
 * twenty distinct items (mortar, gerb, casing, incomplete shell and one shell per dye colour),
 * listed in that order in the mod's main creative tab. It also checks that the mortar's inventory
 * is exposed as its block item-handler capability, that its contraption behaviour is registered,
 * and that a shell builds a one-explosion rocket in its own colour.
 */
package net.rensabex.salvo;

import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.api.behaviour.movement.MovementBehaviour;
import it.unimi.dsi.fastutil.ints.IntList;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.rensabex.salvo.content.mortar.*;
import net.rensabex.salvo.registry.*;
import org.junit.jupiter.api.Test;

class ModLoadTest {
    private final Rig rig = new Rig();

    @Test
    void launcherRegistersBlocksItemsTabCapabilityAndBehaviour() {
        assertSame(SalvoBlocks.MORTAR.get(), BuiltInRegistries.BLOCK.get(Salvo.asResource("mortar")));
        assertSame(SalvoBlocks.GERB.get(), BuiltInRegistries.BLOCK.get(Salvo.asResource("gerb")));
        assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(Salvo.asResource("mortar")));
        assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(Salvo.asResource("gerb")));
        List<Item> items = new ArrayList<>(List.of(SalvoItems.MORTAR.get(), SalvoItems.GERB.get(),
                SalvoItems.SHELL_CASING.get(), SalvoItems.INCOMPLETE_SHELL.get()));
        for (DyeColor color : DyeColor.values()) items.add(SalvoItems.SHELLS.get(color).get());
        // Counting distinct registry keys rather than items fails on an item that has no key
        // (null) or on two entries that share one.
        assertEquals(20, items.stream().map(BuiltInRegistries.ITEM::getKey).filter(Objects::nonNull).distinct().count());
        // The tab must list exactly these items, in this order.
        assertEquals(items, BuiltInRegistries.CREATIVE_MODE_TAB.get(Salvo.asResource("main")).getDisplayItems()
                .stream().map(ItemStack::getItem).toList());

        BlockPos pos = new BlockPos(0, 100, 0);
        MortarBlockEntity mortar = rig.build(pos, SalvoBlocks.MORTAR.get(), 0);
        // assertSame requires the capability to hand out the block entity's own inventory object,
        // so inserts made through it change what the mortar fires.
        assertSame(mortar.inventory, rig.level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null));
        assertInstanceOf(MortarMovementBehaviour.class, MovementBehaviour.REGISTRY.get(SalvoBlocks.MORTAR.get()));
    }

    @Test
    void shellBuildsRocketInItsColour() {
        // With arguments 2, STAR and true, the test expects flight duration 2 and one STAR
        // explosion in lime with no fade colours, with both trail and twinkle set.
        Fireworks fireworks = SalvoItems.SHELLS.get(DyeColor.LIME).get().buildRocket(2, FireworkExplosion.Shape.STAR, true)
                .get(DataComponents.FIREWORKS);
        assertEquals(2, fireworks.flightDuration());
        assertEquals(List.of(new FireworkExplosion(FireworkExplosion.Shape.STAR, IntList.of(DyeColor.LIME.getFireworkColor()),
                IntList.of(), true, true)), fireworks.explosions());
    }
}
