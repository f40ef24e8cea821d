// Minecraft stand-in: text colours.
package net.minecraft;

public enum ChatFormatting {
    GRAY, DARK_GRAY, WHITE, RED, AQUA, LIGHT_PURPLE
}
