// Minecraft stand-in: what kind of particle to show.
package net.minecraft.core.particles;

public interface ParticleOptions { }
