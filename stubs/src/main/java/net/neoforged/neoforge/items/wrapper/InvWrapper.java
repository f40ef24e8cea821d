// NeoForge stand-in: a Container seen as an item handler.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.world.*;
import net.minecraft.world.item.*;

public class InvWrapper {
    private final Container inv;
    public InvWrapper(Container inv) { this.inv = inv; }
    public int getSlots() { return inv.getContainerSize(); }
    public ItemStack getStackInSlot(int slot) { return inv.getItem(slot); }
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = inv.getItem(slot);
        int moved = Math.min(amount, existing.getCount());
        if (moved <= 0) return ItemStack.EMPTY;
        // Writes via setItem without setChanged; NeoForge uses removeItem then setChanged.
        if (!simulate) inv.setItem(slot, existing.copyWithCount(existing.getCount() - moved));
        return existing.copyWithCount(moved);
    }
}
