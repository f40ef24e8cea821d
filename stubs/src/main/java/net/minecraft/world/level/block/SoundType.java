// Minecraft stand-in: the sounds of a block.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType NETHERITE_BLOCK = new SoundType();
    public static final SoundType COPPER = new SoundType();
}
