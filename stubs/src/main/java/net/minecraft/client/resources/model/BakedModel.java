// Minecraft stand-in: a resolved model.
package net.minecraft.client.resources.model;

public interface BakedModel { }
