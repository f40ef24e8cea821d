// Minecraft stand-in: selects entities of one class.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.projectile.*;

public record EntityType<T extends Entity>(Class<T> baseClass) {
    public static final EntityType<FireworkRocketEntity> FIREWORK_ROCKET = new EntityType<>(FireworkRocketEntity.class);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>(ItemEntity.class);
}
