// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class Entity {
    private final CompoundTag persistentData = new CompoundTag();
    private final String uuid = UUID.randomUUID().toString();
    private final EntityType type;
    private final Level level;

    /**
     * Takes a null type; Minecraft's constructor reads the type and fails on null.
     */
    public Entity(EntityType type, Level level) {
        this.type = type;
        this.level = level;
    }

    public CompoundTag getPersistentData() { return persistentData; }
    public EntityType m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public String m_20149_() { return uuid; }
}
