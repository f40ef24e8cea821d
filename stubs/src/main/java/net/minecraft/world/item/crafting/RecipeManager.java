// Minecraft stand-in: a recipe is there when data/<ns>/recipe/<path>.json parses with a "type".
package net.minecraft.world.item.crafting;

import java.io.*;
import java.nio.charset.*;
import java.util.*;
import com.google.gson.*;
import net.minecraft.resources.*;

public class RecipeManager {
    public Optional<JsonObject> byKey(ResourceLocation id) {
        // Reads classpath JSON on each call, not Minecraft's recipes loaded at reload.
        try (InputStream in = RecipeManager.class.getResourceAsStream("/data/" + id.getNamespace() + "/recipe/" + id.getPath() + ".json")) {
            if (in == null) return Optional.empty();
            JsonObject recipe = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return recipe.has("type") ? Optional.of(recipe) : Optional.empty();
        } catch (Exception e) { return Optional.empty(); }
    }
}
