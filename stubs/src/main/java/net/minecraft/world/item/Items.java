// Minecraft stand-in: the vanilla items the mod makes.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class Items {
    public static final Item FIREWORK_ROCKET = BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace("firework_rocket"), new Item(new Item.Properties()));
}
