// Minecraft stand-in: the model of an item, from models/item/<name>.json.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.resources.model.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemRenderer {
    private final ModelManager modelManager;
    public ItemRenderer(ModelManager modelManager) { this.modelManager = modelManager; }
    /**
     * Level, entity and seed are ignored, so Minecraft's item overrides never apply.
     */
    public BakedModel getModel(ItemStack stack, Level level, Entity entity, int seed) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return modelManager.model(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "item/" + id.getPath()));
    }
}
