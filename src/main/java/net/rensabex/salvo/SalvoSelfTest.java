/*
 * Server-side rig test driven by a tick counter on each post server tick, armed by salvo.selftest
 * or salvo.rig. At tick 40 it records registry and recipe checks and builds a powered mortar and a
 * gerb on creative motors, plus, in test mode only, a bearing arm carrying a second mortar. At
 * tick 50 it assembles that arm, at 95 it counts firework rockets, and at 115 it checks speeds,
 * shell use and comparator output, logs every PASS/FAIL line and halts the server. In show mode
 * those judging steps are skipped; the mortars are restocked and players are moved to watch
 * instead.
 */
package net.rensabex.salvo;

import com.simibubi.create.content.contraptions.bearing.MechanicalBearingBlockEntity;
import com.simibubi.create.content.contraptions.glue.SuperGlueEntity;
import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.content.kinetics.motor.CreativeMotorBlockEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.FireworkExplosion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.rensabex.salvo.content.gerb.GerbBlockEntity;
import net.rensabex.salvo.content.mortar.MortarBlockEntity;
import net.rensabex.salvo.registry.SalvoBlocks;
import net.rensabex.salvo.registry.SalvoItems;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SalvoSelfTest {

    private static final Logger LOGGER = LoggerFactory.getLogger("SalvoSelfTest");
    private static final String FLAG = "salvo.selftest";
    /** Leave the rig standing for a human to look at instead of judging it. */
    private static final String SHOW_FLAG = "salvo.rig";
    /**
     * Read once at install; setting salvo.rig alone is enough to arm the listener.
     */
    private static boolean showMode;

    /**
     * Each step relies on the earlier ones; for example, assembly and verify read blocks that
     * build placed at tick 40.
     */
    private static final int BUILD_AT        = 40;    // build the rig once everything registered
    private static final int ASSEMBLE_AT     = 50;    // pull the mortar off the ground
    private static final int ROCKETS_AT      = 95;    // count the rockets in flight
    private static final int CHECK_AT        = 115;   // judge the rig and shut down

    /**
     * Counts every post server tick from the first one after install; it is incremented before
     * use, so the first value seen is 1.
     */
    private static int tick;
    /**
     * Null until build runs at tick 40. Nothing dereferences it earlier: restocking waits for tick
     * > BUILD_AT, and the teleport happens at least 260 ticks after a player is first seen.
     */
    private static BlockPos origin;

    /**
     * Filled in the order check is called and printed as-is by report.
     */
    private static final List<String> RESULTS = new ArrayList<>();
    private static boolean failed;

    public static void installIfRequested() {
        showMode = Boolean.parseBoolean(System.getProperty(SHOW_FLAG, "false"));
        if (!showMode && !Boolean.parseBoolean(System.getProperty(FLAG, "false"))) return;
        LOGGER.info("[salvo] {} armed", showMode ? "show rig" : "self-test");
        NeoForge.EVENT_BUS.addListener(SalvoSelfTest::onServerTick);
    }

    private static void onServerTick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        ServerLevel level = server.overworld();

        // All four steps below compare against exact tick values, so each runs once.
        tick++;

        if (tick == BUILD_AT) {
            // The registry and recipe checks run in the same tick as build, before any block is
            // placed.
            checkRegistries();
            checkRecipes(server);
            build(level);
        }
        if (tick == ASSEMBLE_AT && !showMode) assembleContraption(level);
        if (tick == ROCKETS_AT && !showMode)  countRockets(level);
        if (tick == CHECK_AT && !showMode)    {
            verify(level);
            report();
            // false asks the server to stop without waiting on the server thread, which is the
            // thread running this handler.
            server.halt(false);
        }

        // In show mode the mortars are restocked every 40 ticks, and players
        // are moved to a viewing spot once they have been in the world a while.
        if (showMode && tick > BUILD_AT && tick % 40 == 0) keepTheShowRunning(level);
        if (showMode) followTheGuest(level);
    }

    /**
     * 0 means no player has been seen; tick is at least 1 when it is stored, so a stored arrival
     * is never confused with 0.
     */
    private static int guestArrived;

    /** Remembers when players first show up and later moves them in front of the rig. */
    private static void followTheGuest(ServerLevel level) {
        // Resets when the level is empty, so a later player gets a fresh 260-tick wait.
        if (level.players().isEmpty()) { guestArrived = 0; return; }
        if (guestArrived == 0) { guestArrived = tick; return; }

        // 260 ticks after the first player arrived, move everyone to the viewing spot.
        if (tick != guestArrived + 260) return;
        // From origin + (3.5, 5, -7.5), yaw 0 faces south toward the rig and pitch 22 looks down
        // at it; the empty set makes the coordinates absolute.
        for (ServerPlayer p : level.players())
            p.teleportTo(level, origin.getX() + 3.5, origin.getY() + 5, origin.getZ() - 7.5,
                    Set.of(), 0.0F, 22.0F);
    }

    private static void keepTheShowRunning(ServerLevel level) {
        DyeColor[] colors = DyeColor.values();
        for (int i = 0; i < 3; i++) {
            // x offsets 0, 2 and 4 match the mortars build placed in show mode; the gerb sits at x
            // 6, out of the way.
            BlockPos p = origin.offset(i * 2, 1, 0);
            if (!(level.getBlockEntity(p) instanceof MortarBlockEntity mortar)) continue;
            // The color steps by one every 40 ticks, and the mortars are spread 5 colors apart; at
            // tick 80 they get color indexes 2, 7 and 12.
            DyeColor color = colors[(tick / 40 + i * 5) % colors.length];
            // Slot 0 is overwritten with a fresh stack of 8 shells rather than topped up.
            mortar.inventory.setStackInSlot(0, new ItemStack(SalvoItems.SHELLS.get(color).get(), 8));
        }
    }

    private static void check(String what, boolean ok) {
        // Any single failure marks the whole run as FAILED.
        RESULTS.add((ok ? "  PASS  " : "  FAIL  ") + what);
        if (!ok) failed = true;
    }

    // --- every layer, one by one ---

    private static void checkRegistries() {
        check("mortar block registered",   SalvoBlocks.MORTAR.get() != Blocks.AIR);
        check("gerb block registered",     SalvoBlocks.GERB.get()   != Blocks.AIR);
        check("16 shells registered",      SalvoItems.SHELLS.size() == 16);
        for (DyeColor color : DyeColor.values()) {
            // Stops at the first color without a shell, so at most one FAIL line is added here,
            // and "every shell resolves" is recorded only when all colors are found.
            if (SalvoItems.SHELLS.get(color) == null) {
                check("shell_" + color.getSerializedName() + " registered", false);
                return;
            }
        }
        check("every shell resolves", true);
    }

    private static void checkRecipes(MinecraftServer s) {
        int assembly = 0;
        for (DyeColor color : DyeColor.values())
            if (s.getRecipeManager().byKey(Salvo.asResource("shell_" + color.getSerializedName())).isPresent()) assembly++;
        check("16 sequenced-assembly recipes loaded (found " + assembly + ")", assembly == 16);
        check("shell casing recipe loaded", s.getRecipeManager().byKey(Salvo.asResource("shell_casing")).isPresent());
        check("mortar recipe loaded",       s.getRecipeManager().byKey(Salvo.asResource("mortar")).isPresent());
        check("gerb recipe loaded",         s.getRecipeManager().byKey(Salvo.asResource("gerb")).isPresent());
    }

    private static Block createBlock(String path) {
        // The block registry falls back to air for an unknown id, which is why the presence checks
        // compare against Blocks.AIR.
        return BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("create", path));
    }

    private static void build(ServerLevel level) {
        // In show mode the rig stands at ground level, 24 blocks south of spawn and 2 to the west;
        // in test mode it is 20 blocks above spawn.
        origin = showMode
                ? level.getSharedSpawnPos().offset(-2, 0, 24)
                : level.getSharedSpawnPos().above(20);

        // Clears a 12×8×5 box (x -2..9, y -1..6, z -2..2), which covers every show-mode block;
        // flag 3 sends block updates and syncs the change to clients.
        for (int x = -2; x <= 9; x++)
        for (int y = -1; y <= 6; y++)
        for (int z = -2; z <= 2; z++)
            level.setBlock(origin.offset(x, y, z), Blocks.AIR.defaultBlockState(), 3);

        // --- the mortar, on a creative motor ---
        Block motorBlock = createBlock("creative_motor");
        check("create:creative_motor present", motorBlock != Blocks.AIR);

        BlockPos motor = origin;
        BlockPos mortar = origin.above();
        // The motor faces up into the mortar placed directly above it.
        level.setBlock(motor,  motorBlock.defaultBlockState()
                .setValue(DirectionalKineticBlock.FACING, Direction.UP), 3);
        level.setBlock(mortar, SalvoBlocks.MORTAR.get().defaultBlockState()
                .setValue(DirectionalKineticBlock.FACING, Direction.UP), 3);

        // The instanceof test also fails when the motor block is missing, and
        // updateGeneratedRotation pushes the new 128 rpm into the network.
        if (level.getBlockEntity(motor) instanceof CreativeMotorBlockEntity m) {
            m.generatedSpeed.setValue(128);
            m.updateGeneratedRotation();
            check("creative motor set to 128 rpm", true);
        } else check("creative motor block entity", false);

        if (level.getBlockEntity(mortar) instanceof MortarBlockEntity be) {
            ItemStack shells = new ItemStack(SalvoItems.SHELLS.get(DyeColor.RED).get(), 4);
            be.inventory.setStackInSlot(0, shells);
            // The count of 4 is the baseline that verify later expects to drop.
            check("mortar loaded with 4 red shells", be.inventory.getStackInSlot(0).getCount() == 4);
        } else check("mortar block entity", false);

        // Two more mortars for the show, each on its own motor;
        // keepTheShowRunning stocks them with shells.
        if (showMode) {
            for (int i = 1; i < 3; i++) {
                BlockPos motorI = origin.offset(i * 2, 0, 0);
                BlockPos mortarI = motorI.above();
                level.setBlock(motorI, motorBlock.defaultBlockState()
                        .setValue(DirectionalKineticBlock.FACING, Direction.UP), 3);
                level.setBlock(mortarI, SalvoBlocks.MORTAR.get().defaultBlockState()
                        .setValue(DirectionalKineticBlock.FACING, Direction.UP), 3);
                if (level.getBlockEntity(motorI) instanceof CreativeMotorBlockEntity m) {
                    // The mortar at x 2 turns at 64 rpm and the one at x 4 at 128, so the two
                    // differ in speed.
                    m.generatedSpeed.setValue(i == 1 ? 64 : 128);
                    m.updateGeneratedRotation();
                }
                // A redstone block beside every mortar powers it.
                level.setBlock(mortarI.south(), Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
            }
        }

        // --- the gerb, on its own motor ---
        BlockPos gerbMotor = origin.offset(showMode ? 6 : 3, 0, 0);
        // The gerb motor sits at x 3 in test mode, matching where verify looks, and at x 6 in show
        // mode to clear the mortars at x 2 and x 4.
        BlockPos gerb      = gerbMotor.above();

        level.setBlock(gerbMotor, motorBlock.defaultBlockState()
                .setValue(DirectionalKineticBlock.FACING, Direction.UP), 3);
        level.setBlock(gerb, SalvoBlocks.GERB.get().defaultBlockState()
                .setValue(DirectionalKineticBlock.FACING, Direction.UP), 3);
        if (level.getBlockEntity(gerbMotor) instanceof CreativeMotorBlockEntity m) {
            m.generatedSpeed.setValue(64);
            m.updateGeneratedRotation();
        }

        // The arm sits 30 blocks east, outside the box cleared above, so buildContraptionRig
        // clears its own area.
        if (!showMode) buildContraptionRig(level);

        // A redstone block beside the first mortar powers it.
        level.setBlock(mortar.south(), Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);

        LOGGER.info("[salvo] rig built at {}", origin);
    }

    /** Where the mortar sits at the end of the bearing's arm. */
    private static BlockPos armTip() { return origin.offset(32, 3, 0); }

    /**
     * A creative motor under a mechanical bearing, with a glued arm of casing
     * that carries a chest of blue shells and a mortar at its tip.
     */
    private static void buildContraptionRig(ServerLevel level) {
        Block casing = createBlock("andesite_casing");
        Block bearing = createBlock("mechanical_bearing");
        check("create:mechanical_bearing present", bearing != Blocks.AIR);
        check("create:andesite_casing present", casing != Blocks.AIR);

        // Clears a 7×10×7 box around the base before building.
        BlockPos base = origin.offset(30, 0, 0);
        for (int x = -3; x <= 3; x++)
        for (int y = -1; y <= 8; y++)
        for (int z = -3; z <= 3; z++)
            level.setBlock(base.offset(x, y, z), Blocks.AIR.defaultBlockState(), 3);

        level.setBlock(base, createBlock("creative_motor").defaultBlockState()
                .setValue(DirectionalKineticBlock.FACING, Direction.UP), 3);

        // The arm: a run of casing, a corner piece, a chest and the mortar itself.
        for (int x = 0; x <= 2; x++) level.setBlock(base.offset(x, 2, 0), casing.defaultBlockState(), 3);
        level.setBlock(base.offset(2, 3, 0), casing.defaultBlockState(), 3);
        level.setBlock(base.offset(-1, 2, 0), Blocks.CHEST.defaultBlockState(), 3);
        level.setBlock(armTip(), SalvoBlocks.MORTAR.get().defaultBlockState()
                .setValue(DirectionalKineticBlock.FACING, Direction.UP), 3);

        // Stock the chest on the arm with blue shells.
        if (level.getBlockEntity(base.offset(-1, 2, 0)) instanceof Container magazine)
            magazine.setItem(0, new ItemStack(SalvoItems.SHELLS.get(DyeColor.BLUE).get(), 16));

        // Three glue spans join the chest, the casing run and the upper block into one linked
        // group.
        glue(level, base.offset(0, 2, 0), base.offset(2, 2, 0));
        glue(level, base.offset(-1, 2, 0), base.offset(0, 2, 0));
        glue(level, base.offset(2, 2, 0), base.offset(2, 3, 0));

        // The bearing is placed after the arm and glue, and the motor under it is given speed
        // last.
        level.setBlock(base.above(), bearing.defaultBlockState()
                .setValue(DirectionalKineticBlock.FACING, Direction.UP), 3);

        if (level.getBlockEntity(base) instanceof CreativeMotorBlockEntity m) {
            m.generatedSpeed.setValue(64);
            m.updateGeneratedRotation();
        }

    }

    private static void glue(ServerLevel level, BlockPos a, BlockPos b) {
        // The span covers the box from a to b; the entity only takes effect once it is added to
        // the level.
        SuperGlueEntity g = new SuperGlueEntity(level, SuperGlueEntity.span(a, b));
        level.addFreshEntity(g);
        g.playPlaceSound();
    }

    /** Assembles the bearing's contraption and checks that the mortar left its block. */
    private static void assembleContraption(ServerLevel level) {
        // The same spot where buildContraptionRig placed the bearing, at base.above(); the states
        // are logged to help diagnose a refused assembly.
        BlockPos bearingPos = origin.offset(30, 1, 0);
        LOGGER.info("[salvo] bearing={} above={} arm={} tip={}",
                level.getBlockState(bearingPos),
                level.getBlockState(bearingPos.above()),
                level.getBlockState(bearingPos.offset(2, 1, 0)),
                level.getBlockState(armTip()));
        if (level.getBlockEntity(bearingPos) instanceof MechanicalBearingBlockEntity bearing) {
            bearing.assemble();
            // If the mortar block has been taken into the contraption, the world block at the tip
            // becomes air.
            boolean assembled = level.getBlockState(armTip()).isAir();
            check("bearing lifted the mortar off the ground", assembled);
            if (!assembled && bearing.getLastAssemblyException() != null)
                LOGGER.error("[salvo] assembly refused: {}", bearing.getLastAssemblyException().getMessage());
        } else check("mechanical bearing block entity", false);
    }

    private static void verifyContraption(ServerLevel level) {
        var rockets = level.getEntities(EntityType.FIREWORK_ROCKET,
                new AABB(armTip()).inflate(12), e -> true);
        check("mortar on a moving contraption fired (" + rockets.size() + " rockets)", !rockets.isEmpty());
    }

    // --- did the whole chain actually do something? ---

    private static void verify(ServerLevel level) {
        BlockPos mortarPos = origin.above();
        if (level.getBlockEntity(mortarPos) instanceof MortarBlockEntity be) {
            float speed = be.getSpeed();
            // The magnitude is tested, so a network turning in reverse at 128 or more also passes.
            check("mortar joined the kinetic network (speed " + speed + ")", Math.abs(speed) >= 128);
            check("mortar consumed shells (" + be.inventory.getStackInSlot(0).getCount() + " left of 4)",
                    be.inventory.getStackInSlot(0).getCount() < 4);
            // The live speed is fed in, so these two checks pass only if the network really
            // reached the speed that maps to flight 3 and a star shape.
            check("speed 128 selects altitude 3", MortarBlockEntity.flightFromSpeed(speed) == 3);
            check("speed 128 selects a star burst", MortarBlockEntity.shapeFromSpeed(speed) == FireworkExplosion.Shape.STAR);
        } else check("mortar still present", false);

        BlockState state = level.getBlockState(mortarPos);
        // Passes when the comparator signal is above 0 exactly when slot 0 holds shells, in both
        // directions.
        check("comparator reads the magazine", level.getBlockEntity(mortarPos) instanceof MortarBlockEntity be
                && (state.getAnalogOutputSignal(level, mortarPos) > 0) == !be.inventory.getStackInSlot(0).isEmpty());

        if (level.getBlockEntity(origin.offset(3, 1, 0)) instanceof GerbBlockEntity gerb) {
            check("gerb turning at " + gerb.getSpeed() + " rpm", Math.abs(gerb.getSpeed()) >= 64);
        } else check("gerb still present", false);
    }

    private static void countRockets(ServerLevel level) {
        var rockets = level.getEntities(EntityType.FIREWORK_ROCKET,
                new AABB(origin).inflate(20), e -> true);
        check("rockets in flight (" + rockets.size() + ")", !rockets.isEmpty());
        // Only the first rocket found is checked, and it must rise more than 0.2 blocks per tick.
        if (!rockets.isEmpty())
            check("rocket climbing (dy " + String.format("%.2f", rockets.get(0).getDeltaMovement().y) + ")",
                    rockets.get(0).getDeltaMovement().y > 0.2);

        // The arm's rockets are checked in the same tick.
        verifyContraption(level);
    }

    private static void report() {
        LOGGER.info("[salvo] ---------- self-test ----------");
        for (String line : RESULTS) LOGGER.info("[salvo] {}", line);
        // The overall verdict comes from failed, not from scanning RESULTS.
        LOGGER.info("[salvo] ---------- {} ----------", failed ? "FAILED" : "ALL PASS");
    }
}
