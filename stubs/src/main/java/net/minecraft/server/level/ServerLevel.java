// Minecraft stand-in: the overworld with its players.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;

public class ServerLevel extends Level {
    private final List<ServerPlayer> players = new ArrayList<>();
    public ServerLevel() { super(false); }
    public List<ServerPlayer> players() { return players; }
    /**
     * Fixed here; Minecraft reads it from the level data.
     */
    public BlockPos getSharedSpawnPos() { return new BlockPos(0, 64, 0); }
}
