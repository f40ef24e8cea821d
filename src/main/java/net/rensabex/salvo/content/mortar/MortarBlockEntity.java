/*
 * Turns rotation plus redstone into firework launches. On the server, each tick first counts down
 * reload. Once reload is 0 and the block receives a neighbor signal, tryFire takes one shell from
 * the single slot. It builds a rocket whose flight tier and burst shape come from the absolute
 * RPM, adding twinkle when the RPM is negative, and launches it out of the facing side. The muzzle
 * flash reaches clients through fireEffect: tryFire sets it and calls sendData, write puts "Fired"
 * into the client packet and clears it, read sets it on the client, and the client tick uses it
 * once. Inventory edits sync through onContentsChanged.
 */
package net.rensabex.salvo.content.mortar;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.FireworkExplosion;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.rensabex.salvo.content.shell.ShellItem;

/**
 * Inventory + firing state for a mortar.
 *
 * While powered by redstone and spun fast enough, it fires one loaded shell as a
 * firework rocket out of its mouth. The rotation speed decides the flight duration
 * and explosion shape; reverse rotation adds twinkle.
 */
public class MortarBlockEntity extends KineticBlockEntity {
    /** |RPM| needed to fire at altitude 1 - the bare minimum barrel. */
    public static final float MIN_SPEED = 32f;
    /** |RPM| needed for altitude 2. */
    public static final float MID_SPEED = 64f;
    /** |RPM| needed for altitude 3. */
    public static final float HIGH_SPEED = 128f;
    /** Game ticks of dead time between shots. */
    private static final int RELOAD_TICKS = 12;

    /**
     * Fixed load reported by calculateStressApplied, whether the mortar is idle or firing.
     */
    public static final float STRESS_IMPACT = 4f;

    /**
     * One slot that holds up to 16 shells. Changes made through the handler are saved and pushed
     * to clients.
     */
    public final ItemStackHandler inventory = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
            sendData();
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Stops other items going in through the handler. tryFire still checks the item type
            // again before firing.
            return stack.getItem() instanceof ShellItem;
        }

        @Override
        public int getSlotLimit(int slot) {
            return 16;
        }
    };

    /**
     * Server-side cooldown. It is kept in saves but never sent to clients.
     */
    private int reload;
    /**
     * One-shot flag with two roles. On the server it means "send a flash in the next client
     * packet". On the client it means "play the flash on the next tick".
     */
    private boolean fireEffect;

    public MortarBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void tick() {
        super.tick();
        if (level == null) return;

        if (level.isClientSide) {
            // Clearing it before spawning makes one packet give exactly one burst of smoke.
            if (fireEffect) {
                fireEffect = false;
                spawnMuzzleEffects();
            }
            return;
        }

        // While reloading, a redstone signal is ignored.
        if (reload > 0) {
            reload--;
            return;
        }
        // The redstone level is checked, not its rising edge. A held signal fires at tick T,
        // counts reload down from 12 over T+1 to T+12, and fires again at T+13, so one shot every
        // 13 ticks.
        if (level.hasNeighborSignal(worldPosition)) {
            tryFire();
        }
    }

    private void tryFire() {
        ItemStack loaded = inventory.getStackInSlot(0);
        if (loaded.isEmpty() || !(loaded.getItem() instanceof ShellItem shell)) return;

        float rpm = getSpeed();
        // Negative RPM passes this check through Math.abs, and the sign is only used later for
        // twinkle.
        if (Math.abs(rpm) < MIN_SPEED) return; // too slow - the wheel just spins

        Direction facing = getBlockState().getValue(MortarBlock.FACING);
        Vec3 dir = Vec3.atLowerCornerOf(facing.getNormal());
        // Spawn just beyond the mouth so the rocket doesn't clip the block face.
        Vec3 spawn = Vec3.atCenterOf(worldPosition).add(dir.scale(0.6));

        // Example: at -80 RPM the flight is 2, the shape is LARGE_BALL, and twinkle is true.
        ItemStack rocket = shell.buildRocket(flightFromSpeed(rpm), shapeFromSpeed(rpm), rpm < 0f);
        // The true flag makes the rocket fly along its delta movement, like a crossbow shot,
        // instead of rising straight up.
        FireworkRocketEntity projectile = new FireworkRocketEntity(level, rocket,
            spawn.x, spawn.y, spawn.z, true);
        // Launch straight out of the mouth.
        projectile.setDeltaMovement(dir.scale(0.55));
        level.addFreshEntity(projectile);

        // shrink changes the stack held in the slot. setStackInSlot then calls onContentsChanged,
        // so the new count is saved and synced.
        loaded.shrink(1);
        inventory.setStackInSlot(0, loaded);
        level.playSound(null, worldPosition, SoundEvents.FIREWORK_ROCKET_LAUNCH,
            SoundSource.BLOCKS, 2.4f, 0.5f + level.getRandom().nextFloat() * 0.1f);

        // Starts the 12-tick dead time. The next possible shot is 13 ticks later.
        reload = RELOAD_TICKS;

        // The flag must be set before sendData so that the packet built now carries "Fired".
        fireEffect = true;
        sendData();
    }

    /** Smoke puff + a few sparkles right at the mouth of the barrel - purely visual. */
    private void spawnMuzzleEffects() {
        if (level == null) return;
        Direction facing = getBlockState().getValue(MortarBlock.FACING);
        Vec3 dir = Vec3.atLowerCornerOf(facing.getNormal());
        Vec3 mouth = Vec3.atCenterOf(worldPosition).add(dir.scale(0.55));

        // Twelve smoke puffs with a forward speed of 0.12 to 0.26 and a jitter of ±0.03 per axis.
        for (int i = 0; i < 12; i++) {
            Vec3 vel = dir.scale(0.12 + level.getRandom().nextFloat() * 0.14).add(
                (level.getRandom().nextFloat() - 0.5f) * 0.06,
                (level.getRandom().nextFloat() - 0.5f) * 0.06,
                (level.getRandom().nextFloat() - 0.5f) * 0.06);
            level.addParticle(ParticleTypes.CAMPFIRE_COSY_SMOKE, mouth.x, mouth.y, mouth.z,
                vel.x, vel.y, vel.z);
        }
        // Six firework sparks with a forward speed of 0.2 and a jitter of ±0.05 per axis.
        for (int i = 0; i < 6; i++) {
            level.addParticle(ParticleTypes.FIREWORK, mouth.x, mouth.y, mouth.z,
                dir.x * 0.2 + (level.getRandom().nextFloat() - 0.5f) * 0.1,
                dir.y * 0.2 + (level.getRandom().nextFloat() - 0.5f) * 0.1,
                dir.z * 0.2 + (level.getRandom().nextFloat() - 0.5f) * 0.1);
        }
    }

    /**
     * Tiered flight duration: a faster wheel throws higher, a slower one gives a short trajectory.
     */
    public static int flightFromSpeed(float rpm) {
        float speed = Math.abs(rpm);
        // The thresholds are inclusive: below 64 gives 1, 64 to 127 gives 2, and 128 or more gives
        // 3. tryFire never calls this below 32.
        if (speed >= HIGH_SPEED) return 3;
        if (speed >= MID_SPEED) return 2;
        return 1;
    }

    /** Each speed tier unlocks a bigger burst shape. */
    public static FireworkExplosion.Shape shapeFromSpeed(float rpm) {
        float speed = Math.abs(rpm);
        // Uses the same tiers as flightFromSpeed, so a given speed always pairs altitude 1 with
        // SMALL_BALL, 2 with LARGE_BALL and 3 with STAR.
        if (speed >= HIGH_SPEED) return FireworkExplosion.Shape.STAR;
        if (speed >= MID_SPEED) return FireworkExplosion.Shape.LARGE_BALL;
        return FireworkExplosion.Shape.SMALL_BALL;
    }

    /** Drops any loaded shells into the world. */
    public void dropContents() {
        if (level == null) return;
        // Drops the whole stack in the slot at once, at the block position's integer coordinates.
        Containers.dropItemStack(level, worldPosition.getX(), worldPosition.getY(), worldPosition.getZ(),
            inventory.getStackInSlot(0));
    }

    @Override
    public float calculateStressApplied() {
        return STRESS_IMPACT;
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        // The inventory goes into both saves and client packets, which lets the client tooltip
        // show the loaded shells.
        tag.put("Inventory", inventory.serializeNBT(registries));
        // Reload only matters to the server's firing logic, so it is left out of client packets.
        if (!clientPacket) {
            tag.putInt("Reload", reload);
        }
        if (clientPacket && fireEffect) {
            tag.putBoolean("Fired", true);
            // Clearing after writing means only one packet carries "Fired", so each shot gives one
            // flash.
            fireEffect = false;
        }
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        if (tag.contains("Inventory")) {
            // A tag without "Inventory" leaves the current contents as they are.
            inventory.deserializeNBT(registries, tag.getCompound("Inventory"));
        }
        if (!clientPacket) {
            reload = tag.getInt("Reload");
        }
        // getBoolean returns false when the key is absent, so ordinary sync packets never start a
        // flash.
        if (clientPacket && tag.getBoolean("Fired")) {
            fireEffect = true;
        }
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        super.addToGoggleTooltip(tooltip, isPlayerSneaking);

        ItemStack loaded = inventory.getStackInSlot(0);
        tooltip.add(Component.literal("    ")
            .append(Component.translatable("gui.salvo.mortar.loaded"))
            .withStyle(ChatFormatting.GRAY));
        if (loaded.isEmpty()) {
            tooltip.add(Component.literal("     ")
                .append(Component.translatable("gui.salvo.mortar.empty"))
                .withStyle(ChatFormatting.DARK_GRAY));
        } else {
            tooltip.add(Component.literal("     ")
                .append(loaded.getHoverName().copy())
                .append(Component.literal(" x" + loaded.getCount()))
                .withStyle(ChatFormatting.WHITE));
        }

        // Shows the same tiers tryFire would use at this speed. Below 32 RPM only the too-slow
        // warning appears.
        float rpm = getSpeed();
        if (Math.abs(rpm) < MIN_SPEED) {
            tooltip.add(Component.literal("     ")
                .append(Component.translatable("gui.salvo.mortar.too_slow", (int) MIN_SPEED))
                .withStyle(ChatFormatting.RED));
        } else {
            tooltip.add(Component.literal("     ")
                .append(Component.translatable("gui.salvo.mortar.altitude", flightFromSpeed(rpm)))
                .append(Component.literal(" · "))
                .append(Component.translatable("gui.salvo.shape."
                    + shapeFromSpeed(rpm).getSerializedName()))
                .withStyle(ChatFormatting.AQUA));
            // The twinkle line matches tryFire's rpm < 0 check, so it shows only for reverse
            // rotation.
            if (rpm < 0f) {
                tooltip.add(Component.literal("     ")
                    .append(Component.translatable("gui.salvo.mortar.twinkle"))
                    .withStyle(ChatFormatting.LIGHT_PURPLE));
            }
        }
        return true;
    }
}
