// Minecraft stand-in: ids to values; an unknown id gives air where air is registered.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    public T register(ResourceLocation id, T value) {
        byId.put(id, value);
        return value;
    }
    public T get(ResourceLocation id) { return byId.getOrDefault(id, byId.get(ResourceLocation.withDefaultNamespace("air"))); }
    public ResourceLocation getKey(T value) {
        return byId.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
    public Set<ResourceLocation> keySet() { return byId.keySet(); }
}
