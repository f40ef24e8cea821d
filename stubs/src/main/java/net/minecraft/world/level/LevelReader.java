// Stand-in for Minecraft's LevelReader: a world whose blocks can be read.
package net.minecraft.world.level;

public interface LevelReader { }
