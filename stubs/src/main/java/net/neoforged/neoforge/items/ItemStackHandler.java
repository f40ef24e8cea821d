// NeoForge stand-in: slots that respect validity and limits, with change events and saving.
package net.neoforged.neoforge.items;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.item.*;

public class ItemStackHandler implements IItemHandler {
    protected ItemStack[] stacks;
    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.EMPTY);
    }
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
        onContentsChanged(slot);
    }
    @Override
    public int getSlots() { return stacks.length; }
    @Override
    public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack existing = stacks[slot];
        if (stack.isEmpty() || !isItemValid(slot, stack)) return stack;
        if (!existing.isEmpty() && !ItemStack.isSameItemSameComponents(stack, existing)) return stack;
        int moved = Math.min(stack.getCount(), Math.min(getSlotLimit(slot), stack.getMaxStackSize()) - existing.getCount());
        if (moved <= 0) return stack;
        if (!simulate) setStackInSlot(slot, stack.copyWithCount(existing.getCount() + moved));
        return stack.copyWithCount(stack.getCount() - moved);
    }
    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks[slot];
        int moved = Math.min(amount, existing.getCount());
        if (moved <= 0) return ItemStack.EMPTY;
        if (!simulate) setStackInSlot(slot, existing.copyWithCount(existing.getCount() - moved));
        return existing.copyWithCount(moved);
    }
    public int getSlotLimit(int slot) { return 64; }
    public boolean isItemValid(int slot, ItemStack stack) { return true; }
    protected void onContentsChanged(int slot) { }
    /**
     * Writes each slot under its number; NeoForge writes an Items list with Slot entries and a
     * Size.
     */
    public CompoundTag serializeNBT(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        for (int slot = 0; slot < stacks.length; slot++)
            if (!stacks[slot].isEmpty()) tag.put(String.valueOf(slot), stacks[slot].save(registries));
        return tag;
    }
    /**
     * Keeps the current size and calls no onLoad, unlike NeoForge, which resizes from Size.
     */
    public void deserializeNBT(HolderLookup.Provider registries, CompoundTag tag) {
        for (int slot = 0; slot < stacks.length; slot++)
            stacks[slot] = ItemStack.parseOptional(registries, tag.getCompound(String.valueOf(slot)));
    }
}
