/*
 * Registers one creative tab, titled by a translation key and using the mortar block item as its
 * icon, that lists the mod's items in a fixed order. The entries are resolved when the tab's
 * contents are built, which happens after the items are registered.
 */
package net.rensabex.salvo.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.rensabex.salvo.Salvo;

/**
 * Creative tabs registered by Salvo.
 */
public class SalvoTabs {
    public static final DeferredRegister<CreativeModeTab> REGISTER = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, Salvo.ID);

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = REGISTER.register(
            "main",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.salvo.main"))
                    .icon(() -> new ItemStack(SalvoItems.MORTAR.get()))
                    .displayItems((parameters, output) -> {
                        // The order of accept calls is the display order: mortar, gerb, casing,
                        // incomplete shell, then shells.
                        output.accept(SalvoItems.MORTAR.get());
                        output.accept(SalvoItems.GERB.get());
                        // Shell components, then one shell per dye colour.
                        output.accept(SalvoItems.SHELL_CASING.get());
                        output.accept(SalvoItems.INCOMPLETE_SHELL.get());
                        for (DyeColor color : DyeColor.values()) {
                            // SalvoItems fills SHELLS from the same DyeColor.values(), so
                            // get(color) has an entry for every colour here.
                            output.accept(SalvoItems.SHELLS.get(color).get());
                        }
                    })
                    .build()
    );
}
