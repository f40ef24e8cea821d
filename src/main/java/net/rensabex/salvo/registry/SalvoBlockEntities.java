/*
 * Declares the deferred block-entity types for the mortar and gerb, and exposes the mortar's
 * inventory as an item-handler capability. Each type is built lazily when REGISTER's registration
 * runs. Each type's factory reads its own holder, which resolves only once that holder is
 * registered. registerCapabilities calls MORTAR.get(), so it must run after these types exist.
 */
package net.rensabex.salvo.registry;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.rensabex.salvo.Salvo;
import net.rensabex.salvo.content.gerb.GerbBlockEntity;
import net.rensabex.salvo.content.mortar.MortarBlockEntity;

/**
 * Block-entity types owned by Salvo.
 */
public class SalvoBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> REGISTER = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, Salvo.ID);

    private static <T extends BlockEntityType<?>> DeferredHolder<BlockEntityType<?>, T> register(String name, Supplier<T> type) {
        return REGISTER.register(name, type);
    }

    /**
     * The factory lambda calls MORTAR.get() for each new block entity, which works because block
     * entities are only created after this holder is bound; build(null) supplies no data-fixer
     * type.
     */
    public static final Supplier<BlockEntityType<MortarBlockEntity>> MORTAR = register("mortar", () ->
            BlockEntityType.Builder.of(
                    (pos, state) -> new MortarBlockEntity(SalvoBlockEntities.MORTAR.get(), pos, state),
                    SalvoBlocks.MORTAR.get()
            ).build(null)
    );

    public static final Supplier<BlockEntityType<GerbBlockEntity>> GERB = register("gerb", () ->
            BlockEntityType.Builder.of(
                    (pos, state) -> new GerbBlockEntity(SalvoBlockEntities.GERB.get(), pos, state),
                    SalvoBlocks.GERB.get()
            ).build(null)
    );

    /** Exposes the mortar's inventory as an item handler. */
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // The provider ignores the side argument, so every face, and a null side, returns the same
        // inventory field.
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                MORTAR.get(),
                (blockEntity, side) -> blockEntity.inventory
        );
    }
}
