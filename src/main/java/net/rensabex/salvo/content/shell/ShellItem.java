package net.rensabex.salvo.content.shell;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.FireworkExplosion;
import net.minecraft.world.item.component.Fireworks;

/**
 * A firework shell. Its identity is its dye colour; the same colour drives the firework
 * burst it produces.
 */
public class ShellItem extends Item {
    /**
     * Set once in the constructor and never changed; it fixes both the shell's identity and its
     * burst colour.
     */
    private final DyeColor color;

    public ShellItem(DyeColor color, Properties properties) {
        super(properties);
        this.color = color;
    }

    public DyeColor getColor() {
        return color;
    }

    /** The firework colour of this shell's dye. */
    public int getFireworkColor() {
        return color.getFireworkColor();
    }

    /**
     * Builds a firework rocket carrying a single explosion in this shell's colour, with a
     * trail. The {@code flight} duration is stored in the rocket's fireworks component,
     * {@code shape} sets the burst pattern, and {@code twinkle} whether the burst sparkles.
     */
    public ItemStack buildRocket(int flight, FireworkExplosion.Shape shape, boolean twinkle) {
        ItemStack rocket = new ItemStack(Items.FIREWORK_ROCKET);
        // One primary colour and an empty fade list, with the trail always on; only shape and
        // twinkle vary per call.
        FireworkExplosion explosion = new FireworkExplosion(
                shape,
                IntList.of(getFireworkColor()),
                IntList.of(),
                true,
                twinkle
        );
        // flight is stored as given, with no clamping here; the rocket holds exactly one
        // explosion.
        rocket.set(DataComponents.FIREWORKS, new Fireworks(flight, List.of(explosion)));
        return rocket;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Every colour shows the same gray line, whatever the stack, context or flag.
        tooltip.add(Component.translatable("item.salvo.shell.tooltip").withStyle(ChatFormatting.GRAY));
    }
}
