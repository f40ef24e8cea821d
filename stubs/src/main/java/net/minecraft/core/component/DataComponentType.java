// Minecraft stand-in: the key of one item-stack component.
package net.minecraft.core.component;

public class DataComponentType<T> { }
