/*
 * Makes a rotating block that gives only sound and particle effects and never changes the world.
 * On the server, while the absolute speed is at least MIN_SPEED, a random countdown plays a
 * firework twinkle now and then. On the client, the same speed check sprays tinted dust, firework
 * and flame particles out of the facing side on every tick. The dye color is the only state shared
 * with clients: setColor saves and sends it, write and read carry it under "Color", and
 * spawnSparks reads it for the tint. crackleTimer stays on the server and is never saved.
 */
package net.rensabex.salvo.content.gerb;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * State for a gerb. Purely visual: while spinning fast enough it crackles now and then
 * and sprays dye-colored sparks out of its mouth.
 */
public class GerbBlockEntity extends KineticBlockEntity {
    /** Minimum |RPM| to bother producing effects. */
    public static final float MIN_SPEED = 16f;
    /**
     * Fixed load: calculateStressApplied returns it whatever the speed.
     */
    public static final float STRESS_IMPACT = 2f;

    /**
     * Orange is the starting color, and read also falls back to it when a stored name is not a
     * known dye.
     */
    private DyeColor color = DyeColor.ORANGE;
    /**
     * Countdown in ticks. It is not written to NBT, so after a reload it starts at 0 and the first
     * fast tick crackles.
     */
    private int crackleTimer;

    public GerbBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public DyeColor getColor() {
        return color;
    }

    public void setColor(DyeColor color) {
        this.color = color;
        setChanged();
        // Without sendData the client would keep drawing sparks in the old color until the next
        // sync.
        sendData();
    }

    @Override
    public void tick() {
        super.tick();
        if (level == null) return;

        // Uses the absolute speed, so both directions of rotation count the same.
        float speed = Math.abs(getSpeed());

        if (!level.isClientSide) {
            // Idle gerb = silent gerb.
            if (speed < MIN_SPEED) {
                // Resetting to 0 makes the gerb crackle on the very first tick it gets back up to
                // speed.
                crackleTimer = 0;
                return;
            }
            // The post-decrement tests the old value, so a timer of 0 fires now. The next gap is
            // 25 plus nextInt(20), which is 25 to 44 ticks.
            if (crackleTimer-- <= 0) {
                crackleTimer = 25 + level.getRandom().nextInt(20);
                // A null player sends the sound to every nearby listener. The pitch falls between
                // 1.4 and 1.7.
                level.playSound(null, worldPosition, SoundEvents.FIREWORK_ROCKET_TWINKLE,
                    SoundSource.BLOCKS, 0.4f, 1.4f + level.getRandom().nextFloat() * 0.3f);
            }
            return;
        }

        // Only the client reaches this point, so particles are spawned locally each tick.
        if (speed < MIN_SPEED) return;
        spawnSparks(speed);
    }

    private void spawnSparks(float speed) {
        if (level == null) return;

        Direction facing = getBlockState().getValue(GerbBlock.FACING);
        // The facing normal is a unit axis vector. The mouth sits 0.45 blocks from the block
        // centre along it, just inside the face.
        Vec3 dir = Vec3.atLowerCornerOf(facing.getNormal());

        // Particles erupt from the mouth.
        Vec3 mouth = Vec3.atCenterOf(worldPosition).add(dir.scale(0.45));

        // A faster wheel means more sparks and more speed in them.
        float power = Math.min(1f, speed / 192f);
        // power is linear up to 192 RPM and capped there. At 16 RPM, power is about 0.083 and
        // count is 2. At 96 RPM, power is 0.5 and count is 5. At 192 RPM or more, count is 8.
        int count = 2 + (int) (power * 6);

        // Sparks take the gerb's dye color.
        int rgb = color.getFireworkColor();
        // Splits the 0xRRGGBB firework color into three 0 to 1 channels for the dust tint.
        Vector3f tint = new Vector3f((rgb >> 16 & 0xFF) / 255f, (rgb >> 8 & 0xFF) / 255f, (rgb & 0xFF) / 255f);
        DustParticleOptions dust = new DustParticleOptions(tint, 1.1f);

        for (int i = 0; i < count; i++) {
            // Each axis gets a random jitter of plus or minus half the spread, from about ±0.03 at
            // low power to ±0.06 at full power.
            double spread = 0.06 + power * 0.06;
            // Forward speed grows from 0.18 at low power to 0.60 at full power.
            Vec3 vel = dir.scale(0.18 + power * 0.42).add(
                (level.getRandom().nextFloat() - 0.5f) * spread,
                (level.getRandom().nextFloat() - 0.5f) * spread,
                (level.getRandom().nextFloat() - 0.5f) * spread);
            level.addParticle(dust, mouth.x, mouth.y, mouth.z, vel.x, vel.y, vel.z);
        }

        // Chance per tick of a firework spark, from 35% up to 75% at full power.
        if (level.getRandom().nextFloat() < 0.35f + power * 0.4f) {
            level.addParticle(ParticleTypes.FIREWORK, mouth.x, mouth.y, mouth.z,
                dir.x * 0.25, dir.y * 0.25, dir.z * 0.25);
        }
        // A fixed 12% chance per tick of a small flame, whatever the speed.
        if (level.getRandom().nextFloat() < 0.12f) {
            level.addParticle(ParticleTypes.SMALL_FLAME, mouth.x, mouth.y, mouth.z,
                dir.x * 0.1, dir.y * 0.1, dir.z * 0.1);
        }
    }

    @Override
    public float calculateStressApplied() {
        return STRESS_IMPACT;
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        tag.putString("Color", color.getSerializedName());
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        if (tag.contains("Color")) {
            // If the key is missing, the current color is kept and not reset.
            color = DyeColor.byName(tag.getString("Color"), DyeColor.ORANGE);
        }
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        super.addToGoggleTooltip(tooltip, isPlayerSneaking);
        tooltip.add(Component.literal("    ")
            .append(Component.translatable("gui.salvo.gerb.color"))
            .append(Component.literal(" "))
            .append(Component.translatable("color.minecraft." + color.getSerializedName()))
            .withStyle(ChatFormatting.GRAY));
        // Uses the live speed, so the warning goes away as soon as the shaft reaches 16 RPM.
        if (Math.abs(getSpeed()) < MIN_SPEED) {
            tooltip.add(Component.literal("     ")
                .append(Component.translatable("gui.salvo.gerb.too_slow", (int) MIN_SPEED))
                .withStyle(ChatFormatting.RED));
        }
        return true;
    }
}
