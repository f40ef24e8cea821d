/*
 * Mod entry point: it registers the block, block entity, item and creative tab deferred registers
 * on the mod event bus and adds the capability and common-setup listeners. It then arms the server
 * self-test and, on a client dist only, the client check; each of these stays idle unless its
 * system property is set.
 */
package net.rensabex.salvo;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.rensabex.salvo.registry.SalvoBlockEntities;
import net.rensabex.salvo.registry.SalvoBlocks;
import net.rensabex.salvo.registry.SalvoItems;
import net.rensabex.salvo.registry.SalvoTabs;

@Mod(Salvo.ID)
public class Salvo {

    public static final String ID = "salvo";

    public Salvo(IEventBus modEventBus) {
        SalvoBlocks.REGISTER.register(modEventBus);
        SalvoBlockEntities.REGISTER.register(modEventBus);
        SalvoItems.REGISTER.register(modEventBus);
        SalvoTabs.REGISTER.register(modEventBus);

        modEventBus.addListener(SalvoBlockEntities::registerCapabilities);
        modEventBus.addListener(SalvoBlocks::onCommonSetup);

        SalvoSelfTest.installIfRequested();
        if (FMLEnvironment.dist.isClient()) SalvoClientTest.installIfRequested();
    }

    /**
     * Builds an id in the salvo namespace; for example, asResource("mortar") gives salvo:mortar,
     * which is how the self-test looks up recipes.
     */
    public static ResourceLocation asResource(String path) {
        return ResourceLocation.fromNamespaceAndPath(ID, path);
    }
}
