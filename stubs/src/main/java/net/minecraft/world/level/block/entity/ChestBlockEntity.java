// Minecraft stand-in: a 27-slot container.
package net.minecraft.world.level.block.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;

public class ChestBlockEntity extends BlockEntity implements Container {
    private final ItemStack[] items = new ItemStack[27];
    public ChestBlockEntity(BlockPos pos, BlockState state) {
        // The type is null here, not Minecraft's chest type.
        super(null, pos, state);
        Arrays.fill(items, ItemStack.EMPTY);
    }
    @Override
    public int getContainerSize() { return items.length; }
    @Override
    public ItemStack getItem(int slot) { return items[slot]; }
    @Override
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
}
