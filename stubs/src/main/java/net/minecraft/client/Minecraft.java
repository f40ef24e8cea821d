// Minecraft stand-in: a level mirroring the server's, the local player, options, models, a render target.
package net.minecraft.client;

import java.io.*;
import com.mojang.blaze3d.pipeline.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.resources.model.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;

public class Minecraft {
    private static Minecraft instance;
    public final Level level = new Level(true);
    public final Player player = new Player(level);
    public final Options options = new Options();
    public Object screen;
    public final File gameDirectory;
    private final ModelManager modelManager = new ModelManager();
    private final ItemRenderer itemRenderer = new ItemRenderer(modelManager);
    private final RenderTarget mainRenderTarget = new RenderTarget(854, 480);
    private boolean running = true;
    public Minecraft(ServerLevel server, File gameDirectory) {
        instance = this;
        this.gameDirectory = gameDirectory;
        server.clientCopy = level;
        server.players().add(new ServerPlayer(server));
    }
    public static Minecraft getInstance() { return instance; }
    /**
     * Only ticks the level and posts the tick event, without Minecraft's input handling and
     * rendering.
     */
    public void tick() {
        level.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
    public void setScreen(Object screen) { this.screen = screen; }
    /**
     * Always null here; in Minecraft it gives the loading overlay while one shows.
     */
    public Object getOverlay() { return null; }
    public ModelManager getModelManager() { return modelManager; }
    public ItemRenderer getItemRenderer() { return itemRenderer; }
    public RenderTarget getMainRenderTarget() { return mainRenderTarget; }
    public void stop() { running = false; }
    public boolean isRunning() { return running; }
}
