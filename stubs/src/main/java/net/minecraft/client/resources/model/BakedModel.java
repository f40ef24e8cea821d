// Stand-in for Minecraft's BakedModel: a resolved model.
package net.minecraft.client.resources.model;

public interface BakedModel { }
