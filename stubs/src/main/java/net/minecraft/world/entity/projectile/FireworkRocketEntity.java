// Minecraft stand-in: flies by its motion, expires after 10 x (flight + 1) ticks and a little.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.component.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.level.*;

public class FireworkRocketEntity extends Entity {
    private final ItemStack stack;
    private final int lifetime;
    private int life;
    public FireworkRocketEntity(Level level, ItemStack stack, double x, double y, double z, boolean shotAtAngle) {
        super(level, x, y, z);
        this.stack = stack.copy();
        Fireworks fireworks = stack.get(DataComponents.FIREWORKS);
        int flight = 1 + (fireworks == null ? 0 : fireworks.flightDuration());
        lifetime = 10 * flight + level.getRandom().nextInt(6) + level.getRandom().nextInt(7);
    }
    public ItemStack getItem() { return stack; }
    @Override
    public void tick() {
        super.tick();
        // Past its lifetime it is only discarded; Minecraft's rocket explodes first, with bursts
        // and damage.
        if (++life > lifetime) discard();
    }
}
