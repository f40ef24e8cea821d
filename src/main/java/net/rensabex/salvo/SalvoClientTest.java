/*
 * Client check that runs only when the salvo.shot property is true, driven by one post-tick
 * listener. Once loading has finished, it compares each listed block and item model against the
 * missing model. After a world is joined it counts ticks, pins the player's view and takes two
 * wide and two close screenshots. At tick 380 it logs the verdict and stops the game. All state is
 * held in static fields, so the sequence plays once per launch.
 */
package net.rensabex.salvo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.rensabex.salvo.registry.SalvoBlocks;
import net.rensabex.salvo.registry.SalvoItems;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Boots a real client, checks that the models baked, and takes screenshots
 * of the rig from a wide angle and from close in, then stops the game.
 */
public class SalvoClientTest {

    private static final Logger LOGGER = LoggerFactory.getLogger("SalvoClientTest");
    private static final String FLAG = "salvo.shot";

    /**
     * Set on the first call to checkModels so the model check runs once.
     */
    private static boolean modelsChecked;
    /**
     * Starts at -1 so the first tick spent in a world counts as 0.
     */
    private static int     inWorldTicks = -1;
    /**
     * Set only by checkModels and read for the final verdict at tick 380.
     */
    private static boolean failed;

    public static void installIfRequested() {
        if (!Boolean.parseBoolean(System.getProperty(FLAG, "false"))) return;
        LOGGER.info("[salvo] client check armed");
        NeoForge.EVENT_BUS.addListener(SalvoClientTest::onClientTick);
    }

    private static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();

        // Models first, all of them, before there is anything to look at.
        if (!modelsChecked && mc.getOverlay() == null && mc.getModelManager() != null) {
            // The flag is set before the check, so a failure is logged once rather than on every
            // tick; the check waits until no loading overlay is shown.
            modelsChecked = true;
            checkModels(mc);
        }

        // Until a level and player exist, only the model check above can run, so it also covers
        // the title screen.
        if (mc.level == null || mc.player == null) return;

        inWorldTicks++;

        // With the GUI hidden, screenshots show no HUD; turning off pauseOnLostFocus keeps ticks
        // coming when the window is in the background.
        if (inWorldTicks == 5) {
            mc.options.pauseOnLostFocus = false;
            mc.options.hideGui = true;
        }
        // Any open screen, such as a pause menu, is closed on every tick so it cannot cover a
        // screenshot.
        if (mc.screen != null) mc.setScreen(null);

        // Yaw 0 faces south; pitch -22 looks up for the wide shots, and after tick 260 pitch +22
        // looks down for the close shots at 300 and 340.
        boolean close = inWorldTicks > 260;
        mc.player.setYRot(0);
        mc.player.setYHeadRot(0);
        mc.player.setXRot(close ? 22.0F : -22.0F);

        // Names carry the tick, for example salvo-wide-120 and salvo-wide-200.
        if (inWorldTicks == 120 || inWorldTicks == 200) shoot(mc, "salvo-wide-" + inWorldTicks);
        if (inWorldTicks == 300 || inWorldTicks == 340) shoot(mc, "salvo-close-" + inWorldTicks);

        // The verdict reflects only the model check; the screenshots are not judged.
        if (inWorldTicks == 380) {
            LOGGER.info("[salvo] ---------- client check {} ----------", failed ? "FAILED" : "ALL PASS");
            mc.stop();
        }
    }

    private static void shoot(Minecraft mc, String name) {
        // Writes the image under the game directory's screenshots folder, and the callback logs
        // the message the grab reports.
        Screenshot.grab(mc.gameDirectory, name, mc.getMainRenderTarget(),
                c -> LOGGER.info("[salvo] screenshot: {}", c.getString()));
    }

    /** Logs every Salvo block and item whose model resolves to the missing model. */
    private static void checkModels(Minecraft mc) {
        ModelManager manager = mc.getModelManager();
        // Models are compared by reference, so a block or item only counts as missing when it got
        // this exact fallback model.
        BakedModel missing = manager.getMissingModel();
        List<String> problems = new ArrayList<>();

        for (Block b : new Block[]{SalvoBlocks.MORTAR.get(), SalvoBlocks.GERB.get()}) {
            if (manager.getBlockModelShaper().getBlockModel(b.defaultBlockState()) == missing)
                problems.add("block " + b.getDescriptionId());
        }

        List<Item> items = new ArrayList<>();
        items.add(SalvoItems.MORTAR.get());
        items.add(SalvoItems.GERB.get());
        items.add(SalvoItems.SHELL_CASING.get());
        items.add(SalvoItems.INCOMPLETE_SHELL.get());
        // One shell item per dye color, all 16 of them.
        for (DyeColor color : DyeColor.values()) items.add(SalvoItems.SHELLS.get(color).get());

        for (Item item : items) {
            if (mc.getItemRenderer().getModel(new ItemStack(item), null, null, 0) == missing)
                problems.add("item " + item.getDescriptionId());
        }

        // The count is 2 blocks plus the items: 2 + 4 + 16 = 22 with the 16 dye colors.
        if (problems.isEmpty())
            LOGGER.info("[salvo]   PASS  all {} models baked", 2 + items.size());
        else {
            failed = true;
            LOGGER.error("[salvo]   FAIL  {} models missing: {}", problems.size(), problems);
        }
    }
}
