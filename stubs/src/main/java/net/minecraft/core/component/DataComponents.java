// Minecraft stand-in: the item-stack components the mod sets.
package net.minecraft.core.component;

import net.minecraft.world.item.component.*;

public class DataComponents {
    public static final DataComponentType<Fireworks> FIREWORKS = new DataComponentType<>();
}
