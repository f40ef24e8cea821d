// Minecraft stand-in: one burst of a firework.
package net.minecraft.world.item.component;

import java.util.*;
import it.unimi.dsi.fastutil.ints.*;

public record FireworkExplosion(Shape shape, IntList colors, IntList fadeColors, boolean hasTrail, boolean hasTwinkle) {
    /**
     * Lacks Minecraft's creeper and burst shapes.
     */
    public enum Shape {
        SMALL_BALL, LARGE_BALL, STAR;
        public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
    }
}
