// NeoForge loader stand-in: loads the mod on the chosen dist (server unless "client") and runs the game loop.
package host;

import java.io.*;
import java.util.*;
import com.simibubi.create.*;
import net.minecraft.client.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.fml.loading.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.registries.*;
import net.rensabex.salvo.*;

public class Launcher {
    private static boolean loaded;
    public static void main(String[] args) {
        boolean client = args.length > 0 && args[0].equals("client");
        MinecraftServer server = start(client);
        while (server.isRunning() && (!client || Minecraft.getInstance().isRunning())) tick(server);
    }
    public static MinecraftServer start(boolean client) {
        if (!loaded) {
            loaded = true;
            FMLEnvironment.dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
            IEventBus modBus = BusBuilder.builder().build();
            modBus.addListener(AllBlocks::register);
            new Salvo(modBus);
            for (var registry : List.of(Registries.BLOCK, Registries.BLOCK_ENTITY_TYPE, Registries.ITEM, Registries.CREATIVE_MODE_TAB))
                modBus.post(new RegisterEvent(registry));
            modBus.post(new RegisterCapabilitiesEvent());
            modBus.post(new FMLCommonSetupEvent()).runEnqueuedWork();
        }
        MinecraftServer server = new MinecraftServer();
        if (client) new Minecraft(server.overworld(), new File("run"));
        return server;
    }
    public static void tick(MinecraftServer server) {
        // Runs ticks back to back, with no pause to hold twenty ticks a second as the game does.
        server.tickServer(() -> true);
        if (Minecraft.getInstance() != null) Minecraft.getInstance().tick();
    }
}
