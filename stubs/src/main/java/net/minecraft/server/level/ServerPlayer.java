// Minecraft stand-in: a player as the server sees it.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) { super(level); }
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<?> relativeMovements, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        return true;
    }
}
