// Minecraft stand-in: the overworld and recipes, ticked until halted.
package net.minecraft.server;

import java.util.function.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.crafting.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.tick.*;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel();
    private final RecipeManager recipeManager = new RecipeManager();
    private boolean running = true;
    public ServerLevel overworld() { return overworld; }
    public RecipeManager getRecipeManager() { return recipeManager; }
    /**
     * hasTimeLeft is ignored here; Minecraft uses it to bound spare work in a tick.
     */
    public void tickServer(BooleanSupplier hasTimeLeft) {
        overworld.tick();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }
    public void halt(boolean waitForShutdown) { running = false; }
    public boolean isRunning() { return running; }
}
