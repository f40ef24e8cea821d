// Minecraft stand-in: a model resolves when its JSON is among the assets, else it is the missing model.
package net.minecraft.client.resources.model;

import java.io.*;
import java.nio.charset.*;
import java.util.*;
import com.google.gson.*;
import net.minecraft.client.renderer.block.*;
import net.minecraft.resources.*;

public class ModelManager {
    private final BakedModel missing = new BakedModel() { };
    public BakedModel getMissingModel() { return missing; }
    public BlockModelShaper getBlockModelShaper() { return new BlockModelShaper(this); }
    public BakedModel blockModel(ResourceLocation block) {
        String path = "/assets/" + block.getNamespace() + "/blockstates/" + block.getPath() + ".json";
        try (Reader in = new InputStreamReader(ModelManager.class.getResourceAsStream(path), StandardCharsets.UTF_8)) {
            // A multipart blockstate has no "variants" object, so it ends in the catch as the
            // missing model, though Minecraft supports it.
            for (JsonElement variant : JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("variants").asMap().values())
                for (JsonElement model : variant.isJsonArray() ? variant.getAsJsonArray().asList() : List.of(variant))
                    if (model(ResourceLocation.parse(model.getAsJsonObject().get("model").getAsString())) == missing) return missing;
            return new BakedModel() { };
        } catch (Exception e) { return missing; }
    }
    public BakedModel model(ResourceLocation model) {
        // Only checks that the JSON exists, while Minecraft also fails on a missing parent or a
        // parse error.
        boolean found = ModelManager.class.getResource("/assets/" + model.getNamespace() + "/models/" + model.getPath() + ".json") != null;
        return found ? new BakedModel() { } : missing;
    }
}
