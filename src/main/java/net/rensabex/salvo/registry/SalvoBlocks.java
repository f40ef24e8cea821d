/*
 * Declares the mortar and gerb blocks through a deferred block register. During common setup it
 * then attaches a Create movement behaviour to the mortar, so the block reacts when carried on a
 * contraption. Block construction is deferred until registration runs. onCommonSetup calls
 * MORTAR.get(), so it depends on the blocks already being registered.
 */
package net.rensabex.salvo.registry;

import com.simibubi.create.api.behaviour.movement.MovementBehaviour;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.rensabex.salvo.Salvo;
import net.rensabex.salvo.content.gerb.GerbBlock;
import net.rensabex.salvo.content.mortar.MortarBlock;
import net.rensabex.salvo.content.mortar.MortarMovementBehaviour;

/**
 * Blocks registered by Salvo.
 */
public class SalvoBlocks {
    public static final DeferredRegister.Blocks REGISTER = DeferredRegister.createBlocks(Salvo.ID);

    /**
     * strength(3.5F, 6.0F) sets hardness, then explosion resistance; requiresCorrectToolForDrops
     * means breaking it without a suitable tool drops nothing.
     */
    public static final DeferredBlock<MortarBlock> MORTAR = REGISTER.register(
            "mortar", () -> new MortarBlock(
                    BlockBehaviour.Properties.of()
                            .mapColor(MapColor.COLOR_GRAY)
                            .sound(SoundType.NETHERITE_BLOCK)
                            .strength(3.5F, 6.0F)
                            .requiresCorrectToolForDrops()
            )
    );

    /**
     * The gerb is softer than the mortar: hardness 2.5 against 3.5, and resistance 4.0 against
     * 6.0.
     */
    public static final DeferredBlock<GerbBlock> GERB = REGISTER.register(
            "gerb", () -> new GerbBlock(
                    BlockBehaviour.Properties.of()
                            .mapColor(MapColor.TERRACOTTA_ORANGE)
                            .sound(SoundType.COPPER)
                            .strength(2.5F, 4.0F)
                            .requiresCorrectToolForDrops()
            )
    );

    /** Registers the mortar's Create movement behaviour. */
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the registry write on the main thread, because common-setup handlers
        // can run in parallel and MovementBehaviour.REGISTRY is shared state.
        event.enqueueWork(() ->
                MovementBehaviour.REGISTRY.register(MORTAR.get(), new MortarMovementBehaviour())
        );
    }
}
