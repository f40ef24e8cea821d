// Stand-in for Minecraft's ModelManager: a model resolves when its JSON files are among the assets; else it is the shared missing model.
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
        try (InputStream in = ModelManager.class.getResourceAsStream("/assets/" + block.getNamespace() + "/blockstates/" + block.getPath() + ".json")) {
            if (in == null) return missing;
            JsonObject variants = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("variants");
            for (Map.Entry<String, JsonElement> variant : variants.entrySet()) {
                JsonElement value = variant.getValue();
                for (JsonElement model : value.isJsonArray() ? value.getAsJsonArray().asList() : List.of(value))
                    if (model(ResourceLocation.parse(model.getAsJsonObject().get("model").getAsString())) == missing) return missing;
            }
            return new BakedModel() { };
        } catch (Exception e) { return missing; }
    }

    public BakedModel model(ResourceLocation model) {
        boolean found = ModelManager.class.getResource("/assets/" + model.getNamespace() + "/models/" + model.getPath() + ".json") != null;
        return found ? new BakedModel() { } : missing;
    }
}
