// Minecraft stand-in: a rocket's flight duration and bursts.
package net.minecraft.world.item.component;

import java.util.*;

public record Fireworks(int flightDuration, List<FireworkExplosion> explosions) { }
