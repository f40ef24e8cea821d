// Stand-in for Minecraft's Tag: a value in a saved tree.
package net.minecraft.nbt;

public interface Tag { }
