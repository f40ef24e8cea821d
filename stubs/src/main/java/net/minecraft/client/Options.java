// Minecraft stand-in: the client settings the mod changes.
package net.minecraft.client;

public class Options {
    public boolean pauseOnLostFocus = true;
    public boolean hideGui;
}
