// Minecraft stand-in: the model of a block state.
package net.minecraft.client.renderer.block;

import net.minecraft.client.resources.model.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.level.block.state.*;

public class BlockModelShaper {
    private final ModelManager modelManager;
    public BlockModelShaper(ModelManager modelManager) { this.modelManager = modelManager; }
    /**
     * Resolves per block, not per state as Minecraft does.
     */
    public BakedModel getBlockModel(BlockState state) { return modelManager.blockModel(BuiltInRegistries.BLOCK.getKey(state.getBlock())); }
}
