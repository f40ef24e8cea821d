// Stand-in for Minecraft's TooltipFlag: whether a tooltip is advanced.
package net.minecraft.world.item;

public interface TooltipFlag { }
