// NeoForge stand-in: reads its entry from the registry once it is filled.
package net.neoforged.neoforge.registries;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<? extends Registry<R>> registryKey;
    private final ResourceLocation id;
    protected DeferredHolder(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) {
        this.registryKey = registryKey;
        this.id = id;
    }
    /**
     * Looks up on every call; NeoForge caches the bound holder instead.
     */
    @Override
    @SuppressWarnings("unchecked")
    public T get() { return (T) BuiltInRegistries.BY_KEY.get(registryKey).get(id); }
}
