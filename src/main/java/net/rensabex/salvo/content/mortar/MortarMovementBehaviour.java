package net.rensabex.salvo.content.mortar;

import com.simibubi.create.api.behaviour.movement.MovementBehaviour;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;

import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.FireworkExplosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.items.wrapper.CombinedInvWrapper;
import net.rensabex.salvo.content.shell.ShellItem;

/**
 * Lets a mortar mounted on a moving contraption fire shells.
 *
 * Runs on the server only and only while the contraption is moving. Shells are taken one
 * at a time from the contraption's combined storage and always fire at altitude 2 with a
 * large-ball burst; the contraption's motion is added to the rocket's launch velocity.
 */
public class MortarMovementBehaviour implements MovementBehaviour {
    /** Ticks between shots while moving. */
    private static final int INTERVAL = 30;
    /**
     * The countdown is kept in the contraption's per-block data. A missing key reads as 0, so the
     * first shot fires straight away.
     */
    private static final String TIMER_KEY = "SalvoReload";

    @Override
    public boolean mustTickWhileDisabled() {
        // A disabled mortar neither ticks nor fires.
        return false;
    }

    @Override
    public void tick(MovementContext context) {
        // After these checks, any tick with motion under 0.0625 blocks per tick is also skipped
        // (0.00390625 is that value squared). So the timer only counts while the contraption is
        // moving.
        if (context.world == null || context.world.isClientSide || context.disabled) return;
        // Only fire while the contraption is actually moving.
        if (context.motion.lengthSqr() < 0.00390625) return;

        int timer = context.data.getInt(TIMER_KEY);
        if (timer > 0) {
            context.data.putInt(TIMER_KEY, timer - 1);
            return;
        }

        // A failed shot with no shells leaves the timer at 0, so it retries next tick. A shot that
        // fires waits INTERVAL ticks, which gives one shot every 31 moving ticks.
        if (fire(context, context.world)) {
            context.data.putInt(TIMER_KEY, INTERVAL);
        }
    }

    /** Takes one shell from the contraption's storage and fires it. */
    private boolean fire(MovementContext context, Level level) {
        if (context.contraption == null || context.position == null) return false;

        CombinedInvWrapper storage = context.contraption.getStorage().getAllItems();
        for (int slot = 0; slot < storage.getSlots(); slot++) {
            ItemStack stack = storage.getStackInSlot(slot);
            if (!(stack.getItem() instanceof ShellItem shell)) continue;

            // Take one shell for real. If the slot gives nothing, keep scanning the remaining
            // slots.
            ItemStack loaded = storage.extractItem(slot, 1, false);
            if (loaded.isEmpty()) continue;

            // Facing rotated along with the contraption.
            Direction localFacing = context.state.getValue(MortarBlock.FACING);
            // Normalizing keeps the 0.6 and 0.55 distances in blocks after the rotation.
            Vec3 dir = context.rotation.apply(Vec3.atLowerCornerOf(localFacing.getNormal())).normalize();
            // Spawn just beyond the mouth rather than at the block's centre.
            Vec3 spawn = context.position.add(dir.scale(0.6));

            // The contraption's motion adds to the rocket's launch velocity.
            ItemStack rocket = shell.buildRocket(
                2, FireworkExplosion.Shape.LARGE_BALL, false);
            FireworkRocketEntity projectile = new FireworkRocketEntity(level, rocket,
                spawn.x, spawn.y, spawn.z, true);
            projectile.setDeltaMovement(dir.scale(0.55).add(context.motion));
            level.addFreshEntity(projectile);

            level.playSound(null, spawn.x, spawn.y, spawn.z, SoundEvents.FIREWORK_ROCKET_LAUNCH,
                SoundSource.BLOCKS, 2.4f, 0.5f + level.getRandom().nextFloat() * 0.1f);
            return true;
        }
        return false;
    }

    /** Centres the active area on the mortar's mouth. */
    @Override
    public Vec3 getActiveAreaOffset(MovementContext context) {
        // Half a block along the block's own facing, before any contraption rotation.
        return Vec3.atLowerCornerOf(context.state.getValue(MortarBlock.FACING).getNormal()).scale(0.5);
    }
}
