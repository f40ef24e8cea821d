// Minecraft stand-in: a block's integer position.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
    public BlockPos offset(int x, int y, int z) { return new BlockPos(getX + x, getY + y, getZ + z); }
    public BlockPos relative(Direction direction) {
        BlockPos normal = direction.getNormal();
        return offset(normal.getX, normal.getY, normal.getZ);
    }
    public BlockPos above(int distance) { return offset(0, distance, 0); }
    public BlockPos above() { return above(1); }
    public BlockPos south() { return relative(Direction.SOUTH); }
}
