// Create stand-in: a box that joins the blocks inside it.
package com.simibubi.create.content.contraptions.glue;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class SuperGlueEntity extends Entity {
    private static final SoundEvent PLACE = new SoundEvent(ResourceLocation.fromNamespaceAndPath("create", "slime_added"));
    private final AABB box;
    public SuperGlueEntity(Level level, AABB box) {
        super(level, box.minX, box.minY, box.minZ);
        this.box = box;
    }
    public static AABB span(BlockPos a, BlockPos b) {
        return new AABB(Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()), Math.min(a.getZ(), b.getZ()),
                Math.max(a.getX(), b.getX()) + 1, Math.max(a.getY(), b.getY()) + 1, Math.max(a.getZ(), b.getZ()) + 1);
    }
    public void playPlaceSound() { level.playSound(null, position().x, position().y, position().z, PLACE, SoundSource.BLOCKS, 0.5f, 0.75f); }
    @Override
    public AABB getBoundingBox() { return box; }
}
