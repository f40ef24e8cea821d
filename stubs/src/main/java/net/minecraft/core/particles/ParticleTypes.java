// Minecraft stand-in: the plain particles the mod shows.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions CAMPFIRE_COSY_SMOKE = new ParticleOptions() { };
    public static final ParticleOptions FIREWORK = new ParticleOptions() { };
    public static final ParticleOptions SMALL_FLAME = new ParticleOptions() { };
}
