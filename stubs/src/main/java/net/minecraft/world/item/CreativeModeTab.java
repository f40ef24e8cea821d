// Minecraft stand-in: a tab that lists its display items.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.chat.*;

public class CreativeModeTab {
    private final DisplayItemsGenerator displayItems;
    private CreativeModeTab(DisplayItemsGenerator displayItems) { this.displayItems = displayItems; }
    public static Builder builder() { return new Builder(); }
    /**
     * Runs the generator anew on each call, unlike Minecraft, which returns what buildContents
     * last collected.
     */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        displayItems.accept(new ItemDisplayParameters(), item -> items.add(new ItemStack(item)));
        return items;
    }
    public record ItemDisplayParameters() { }
    public interface Output {
        void accept(Item item);
    }
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }
    public static class Builder {
        private DisplayItemsGenerator displayItems;
        public Builder title(Component title) { return this; }
        public Builder icon(Supplier<ItemStack> icon) { return this; }
        public Builder displayItems(DisplayItemsGenerator displayItems) {
            this.displayItems = displayItems;
            return this;
        }
        public CreativeModeTab build() { return new CreativeModeTab(displayItems); }
    }
}
