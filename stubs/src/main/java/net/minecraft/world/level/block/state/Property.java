// Minecraft stand-in: a named block-state property.
package net.minecraft.world.level.block.state;

public record Property<T extends Comparable<T>>(String getName) { }
