// Minecraft stand-in: a block's colour on maps.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor COLOR_GRAY = new MapColor();
    public static final MapColor TERRACOTTA_ORANGE = new MapColor();
}
