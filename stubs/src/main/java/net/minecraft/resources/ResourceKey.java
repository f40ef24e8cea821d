// Minecraft stand-in: the name of a registry.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) { }
