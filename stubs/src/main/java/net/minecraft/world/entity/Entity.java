// Minecraft stand-in: position, motion, rotation and removal; moves by its motion each tick.
package net.minecraft.world.entity;

import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    protected final Level level;
    private Vec3 position;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean removed;
    protected Entity(Level level, double x, double y, double z) {
        this.level = level;
        setPos(x, y, z);
    }
    public Vec3 position() { return position; }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public AABB getBoundingBox() { return new AABB(position.x, position.y, position.z, position.x, position.y, position.z); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
    /**
     * Rotation setters store nothing in this stub.
     */
    public void setYRot(float yRot) { }
    public void setXRot(float xRot) { }
    public void setYHeadRot(float yHeadRot) { }
    /**
     * No gravity, drag or collision, unlike Minecraft.
     */
    public void tick() { position = position.add(deltaMovement); }
    public void discard() { removed = true; }
    public boolean isRemoved() { return removed; }
}
