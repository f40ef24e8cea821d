/*
 * Declares the mod's items: block items for the mortar and gerb, two shell intermediate items, and
 * one ShellItem per dye colour, gathered into SHELLS. The static block runs when the class loads,
 * so SHELLS is filled before anything reads it. The items themselves exist only once registration
 * runs.
 */
package net.rensabex.salvo.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.rensabex.salvo.Salvo;
import net.rensabex.salvo.content.shell.ShellItem;

/**
 * Items registered by Salvo.
 */
public class SalvoItems {
    public static final DeferredRegister.Items REGISTER = DeferredRegister.createItems(Salvo.ID);

    /** BlockItem for the mortar. */
    public static final DeferredItem<BlockItem> MORTAR = REGISTER.register(
            "mortar", () -> new BlockItem(SalvoBlocks.MORTAR.get(), new Item.Properties())
    );

    /** BlockItem for the Gerb. */
    public static final DeferredItem<BlockItem> GERB = REGISTER.register(
            "gerb", () -> new BlockItem(SalvoBlocks.GERB.get(), new Item.Properties())
    );

    /** The empty shell body. */
    public static final DeferredItem<Item> SHELL_CASING = REGISTER.register(
            "shell_casing", () -> new Item(new Item.Properties())
    );

    /** An unfinished shell; stacks to 16. */
    public static final DeferredItem<Item> INCOMPLETE_SHELL = REGISTER.register(
            "incomplete_shell", () -> new Item(new Item.Properties().stacksTo(16))
    );

    /** One ShellItem per dye colour. */
    public static final Map<DyeColor, DeferredItem<ShellItem>> SHELLS = new LinkedHashMap<>();

    static {
        // DyeColor.values() yields the enum's declaration order, and the LinkedHashMap keeps it;
        // each name comes from getSerializedName, e.g. white gives "shell_white".
        for (DyeColor color : DyeColor.values()) {
            // The loop variable is effectively final per iteration, so each supplier captures its
            // own colour.
            DeferredItem<ShellItem> item = REGISTER.register(
                    "shell_" + color.getSerializedName(),
                    () -> new ShellItem(color, new Item.Properties().stacksTo(16))
            );
            // The map stores the deferred holder, not the item, so callers must wait for
            // registration before calling get() on an entry.
            SHELLS.put(color, item);
        }
    }
}
