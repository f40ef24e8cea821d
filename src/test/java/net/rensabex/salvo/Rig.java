package net.rensabex.salvo;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.kinetics.base.*;
import com.simibubi.create.content.kinetics.motor.*;
import host.Launcher;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;

/** A fresh world and client on the mod as the launcher loads it, with helpers to build and run a rig. */
final class Rig {
    final MinecraftServer server = Launcher.start(true);
    final ServerLevel level = server.overworld();
    final Level client = Minecraft.getInstance().level;

    /** Sets a block facing up on a creative motor turning at rpm and returns its block entity. */
    @SuppressWarnings("unchecked")
    <T> T build(BlockPos pos, Block block, int rpm) {
        level.setBlock(pos.offset(0, -1, 0), AllBlocks.creativeMotor.defaultBlockState().setValue(DirectionalKineticBlock.FACING, Direction.UP), 3);
        level.setBlock(pos, block.defaultBlockState().setValue(DirectionalKineticBlock.FACING, Direction.UP), 3);
        CreativeMotorBlockEntity motor = (CreativeMotorBlockEntity) level.getBlockEntity(pos.offset(0, -1, 0));
        motor.generatedSpeed.setValue(rpm);
        motor.updateGeneratedRotation();
        return (T) level.getBlockEntity(pos);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) Launcher.tick(server);
    }

    List<FireworkRocketEntity> rockets(BlockPos pos) {
        return level.getEntities(EntityType.FIREWORK_ROCKET, new AABB(pos).inflate(40), e -> true);
    }

    /** How many of a level's recorded sounds and particles are this one. */
    static long count(Level level, Object effect) {
        return level.effects.stream().filter(effect::equals).count();
    }
}
