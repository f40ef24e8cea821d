// Create stand-in: values keyed by an object.
package com.simibubi.create.api.registry;

import java.util.*;

public class SimpleRegistry<K, V> {
    private final Map<K, V> values = new HashMap<>();
    public void register(K key, V value) { values.put(key, value); }
    public V get(K key) { return values.get(key); }
}
