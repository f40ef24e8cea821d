// Minecraft stand-in: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.*;

public class SoundEvents {
    public static final SoundEvent FIREWORK_ROCKET_LAUNCH = new SoundEvent(ResourceLocation.withDefaultNamespace("entity.firework_rocket.launch"));
    public static final SoundEvent FIREWORK_ROCKET_TWINKLE = new SoundEvent(ResourceLocation.withDefaultNamespace("entity.firework_rocket.twinkle"));
}
