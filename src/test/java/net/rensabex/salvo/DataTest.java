/*
 * Checks the mod's data against its code. The recipe manager must know the three base recipes plus
 * one shell recipe per dye colour (3 + 16 = 19). The English lang file must name every literal
 * translation key found in the sources, the shape names the mortar picks for 32, 64 and 128 rpm,
 * and the description key of every item registered under the mod's namespace.
 */
package net.rensabex.salvo;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.DyeColor;
import net.rensabex.salvo.content.mortar.MortarBlockEntity;
import org.junit.jupiter.api.Test;

class DataTest {
    private final Rig rig = new Rig();

    @Test
    void recipeManagerFindsAll19Recipes() {
        List<String> recipes = new ArrayList<>(List.of("shell_casing", "mortar", "gerb"));
        for (DyeColor color : DyeColor.values()) recipes.add("shell_" + color.getSerializedName());
        assertEquals(19, recipes.stream().filter(r -> rig.server.getRecipeManager().byKey(Salvo.asResource(r)).isPresent()).count());
    }

    @Test
    void everyTranslationKeyTheCodeUsesHasAnEnglishName() throws Exception {
        JsonObject lang = JsonParser.parseReader(new InputStreamReader(
                DataTest.class.getResourceAsStream("/assets/salvo/lang/en_us.json"))).getAsJsonObject();
        List<String> keys = new ArrayList<>();
        // Whole keys written in the code; prefixes ending in '.' are completed below or are vanilla's.
        Matcher literal = Pattern.compile("translatable\\(\"([a-z_.]+[a-z_])\"").matcher("");
        // The sources are read from src/main/java relative to the working directory, so this test
        // has to run from the project root.
        for (Path source : Files.walk(Path.of("src/main/java")).filter(Files::isRegularFile).toList())
            for (literal.reset(Files.readString(source)); literal.find(); ) keys.add(literal.group(1));
        for (float rpm : new float[]{32, 64, 128}) keys.add("gui.salvo.shape." + MortarBlockEntity.shapeFromSpeed(rpm).getSerializedName());
        BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals(Salvo.ID))
                .forEach(id -> keys.add(BuiltInRegistries.ITEM.get(id).getDescriptionId()));
        // This floor on the count stops an empty scan from passing the final check with an empty
        // list of missing keys.
        assertTrue(keys.size() > 30);
        assertEquals(List.of(), keys.stream().filter(key -> !lang.has(key)).toList());
    }
}
