// Minecraft stand-in: named values that block entities save and sync.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();
    public void put(String key, CompoundTag value) { values.put(key, value); }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putFloat(String key, float value) { values.put(key, value); }
    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }
    public boolean contains(String key) { return values.containsKey(key); }
    /**
     * getInt and getFloat give 0 for another number type, where Minecraft converts any numeric
     * tag.
     */
    public int getInt(String key) { return values.get(key) instanceof Integer value ? value : 0; }
    public float getFloat(String key) { return values.get(key) instanceof Float value ? value : 0; }
    public boolean getBoolean(String key) { return Boolean.TRUE.equals(values.get(key)); }
    public String getString(String key) { return values.get(key) instanceof String value ? value : ""; }
    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag value ? value : new CompoundTag(); }
}
