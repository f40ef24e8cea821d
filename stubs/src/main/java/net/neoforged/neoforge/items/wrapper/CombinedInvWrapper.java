// NeoForge stand-in: several inventories as one run of slots.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.world.item.*;

public class CombinedInvWrapper {
    private final InvWrapper[] handlers;
    public CombinedInvWrapper(InvWrapper... handlers) { this.handlers = handlers; }
    /**
     * Slot offsets come from current handler sizes each call; NeoForge computes them once at
     * construction.
     */
    public int getSlots() {
        int slots = 0;
        for (InvWrapper handler : handlers) slots += handler.getSlots();
        return slots;
    }
    public ItemStack getStackInSlot(int slot) {
        for (InvWrapper handler : handlers) {
            if (slot < handler.getSlots()) return handler.getStackInSlot(slot);
            slot -= handler.getSlots();
        }
        return ItemStack.EMPTY;
    }
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        for (InvWrapper handler : handlers) {
            if (slot < handler.getSlots()) return handler.extractItem(slot, amount, simulate);
            slot -= handler.getSlots();
        }
        return ItemStack.EMPTY;
    }
}
