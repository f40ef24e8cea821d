// Minecraft stand-in: a block type with its default state and description id.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.*;

public class Block extends BlockBehaviour {
    public static final int UPDATE_MOVE_BY_PISTON = 64;
    private final BlockState defaultState = new BlockState(this, Map.of());
    public Block(BlockBehaviour.Properties properties) { }
    public final BlockState defaultBlockState() { return defaultState; }
    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
        // Keeps slashes in the path, which Minecraft turns into dots.
        return "block." + id.getNamespace() + "." + id.getPath();
    }
}
