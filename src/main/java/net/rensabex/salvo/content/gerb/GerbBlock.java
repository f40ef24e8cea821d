package net.rensabex.salvo.content.gerb;

import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.rensabex.salvo.registry.SalvoBlockEntities;

/**
 * A gerb: a fountain firework turned through a shaft on its back. Right-clicking it with a dye
 * recolours its sparks.
 */
public class GerbBlock extends DirectionalKineticBlock implements IBE<GerbBlockEntity> {

    public GerbBlock(Properties properties) {
        super(properties);
    }

    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
        return face == state.getValue(FACING).getOpposite();
    }

    @Override
    public Class<GerbBlockEntity> getBlockEntityClass() {
        return GerbBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends GerbBlockEntity> getBlockEntityType() {
        return SalvoBlockEntities.GERB.get();
    }

    /** A dye sets the gerb's colour; any other item gets the default interaction. */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                              Player player, InteractionHand hand, BlockHitResult hitResult) {
        if (!(stack.getItem() instanceof DyeItem dye) || !(level.getBlockEntity(pos) instanceof GerbBlockEntity gerb))
            return super.useItemOn(stack, state, level, pos, player, hand, hitResult);
        // Only the server changes the colour; setColor sends it on to clients.
        if (!level.isClientSide) gerb.setColor(dye.getDyeColor());
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }
}
