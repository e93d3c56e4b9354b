// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    /**
     * A key of another type throws here; Minecraft's getters return the default.
     */
    public String m_128461_(String key) { return (String) tags.getOrDefault(key, ""); }
    public double m_128459_(String key) { return (Double) tags.getOrDefault(key, 0.0); }
    public boolean m_128471_(String key) { return (Boolean) tags.getOrDefault(key, false); }
    public void m_128359_(String key, String value) { tags.put(key, value); }
    public void m_128347_(String key, double value) { tags.put(key, value); }
    public void m_128379_(String key, boolean value) { tags.put(key, value); }
}
