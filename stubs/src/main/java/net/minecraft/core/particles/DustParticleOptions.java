// Minecraft stand-in: a coloured dust particle.
package net.minecraft.core.particles;

import org.joml.*;

public record DustParticleOptions(Vector3f getColor, float getScale) implements ParticleOptions { }
