// Create stand-in: speed, saving, and sendData handing write(..., true) to the client copy's read.
package com.simibubi.create.content.kinetics.base;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public abstract class KineticBlockEntity extends BlockEntity {
    private float speed;
    public KineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) {
        this.speed = speed;
        sendData();
    }
    /**
     * Always 0 here; Create looks up the block's configured stress impact.
     */
    public float calculateStressApplied() { return 0; }
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) { return false; }
    /**
     * Writes straight into the client level's copy instead of sending Create's network packet.
     */
    public void sendData() {
        if (level == null || level.clientCopy == null) return;
        if (!(level.clientCopy.getBlockEntity(worldPosition) instanceof KineticBlockEntity copy)) return;
        CompoundTag tag = new CompoundTag();
        write(tag, null, true);
        copy.read(tag, null, true);
    }
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) { tag.putFloat("Speed", speed); }
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) { speed = tag.getFloat("Speed"); }
    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) { write(tag, registries, false); }
    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) { read(tag, registries, false); }
}
