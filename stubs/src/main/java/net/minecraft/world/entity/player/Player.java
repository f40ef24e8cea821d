// Minecraft stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class Player extends Entity {
    /**
     * Fixed spot; Minecraft's takes a position.
     */
    public Player(Level level) { super(level, 0, 64, 0); }
}
