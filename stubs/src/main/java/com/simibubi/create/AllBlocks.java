// Create stand-in: creative motor, mechanical bearing, andesite casing and their block entities.
package com.simibubi.create;

import com.simibubi.create.content.contraptions.bearing.*;
import com.simibubi.create.content.kinetics.base.*;
import com.simibubi.create.content.kinetics.motor.*;
import com.simibubi.create.foundation.block.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.registries.*;

/**
 * Create's AllBlocks holds Registrate block entries read through get(); here plain static fields
 * are set only when register runs, so they stay null before that registry event.
 */
public class AllBlocks {
    public static Block creativeMotor;
    public static Block mechanicalBearing;
    public static BlockEntityType<CreativeMotorBlockEntity> motorType;
    public static BlockEntityType<MechanicalBearingBlockEntity> bearingType;
    public static void register(RegisterEvent event) {
        event.register(Registries.BLOCK, id("creative_motor"), () -> creativeMotor = new Kinetic(true));
        event.register(Registries.BLOCK, id("mechanical_bearing"), () -> mechanicalBearing = new Kinetic(false));
        event.register(Registries.BLOCK, id("andesite_casing"), () -> new Block(BlockBehaviour.Properties.of()));
        event.register(Registries.BLOCK_ENTITY_TYPE, id("motor"), () -> motorType = BlockEntityType.Builder.of(
                (pos, state) -> new CreativeMotorBlockEntity(motorType, pos, state), creativeMotor).build(null));
        event.register(Registries.BLOCK_ENTITY_TYPE, id("mechanical_bearing"), () -> bearingType = BlockEntityType.Builder.of(
                (pos, state) -> new MechanicalBearingBlockEntity(bearingType, pos, state), mechanicalBearing).build(null));
    }
    private static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath("create", path); }

    // The motor's shaft is on its facing side, the bearing's on its back.
    private static class Kinetic extends DirectionalKineticBlock implements IBE<KineticBlockEntity> {
        private final boolean shaftInFront;
        Kinetic(boolean shaftInFront) {
            super(BlockBehaviour.Properties.of());
            this.shaftInFront = shaftInFront;
        }
        @Override
        public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
            return (shaftInFront ? face : face.getOpposite()) == state.getValue(FACING);
        }
        @Override public Class<KineticBlockEntity> getBlockEntityClass() { return KineticBlockEntity.class; }
        @Override public BlockEntityType<? extends KineticBlockEntity> getBlockEntityType() { return shaftInFront ? motorType : bearingType; }
    }
}
