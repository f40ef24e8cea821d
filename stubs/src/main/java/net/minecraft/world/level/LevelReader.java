// Minecraft stand-in: a world whose blocks can be read.
package net.minecraft.world.level;

public interface LevelReader { }
