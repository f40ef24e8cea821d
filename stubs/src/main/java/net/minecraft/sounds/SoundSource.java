// Minecraft stand-in: the volume category of a sound.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS
}
