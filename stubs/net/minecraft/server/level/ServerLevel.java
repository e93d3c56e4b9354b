// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level {
    private final Map<String, Entity> entities = new HashMap<>();

    public Entity m_8791_(UUID uuid) { return entities.get(uuid.toString()); }

    /**
     * Adds first and has no cancel; in Forge a cancelled join keeps the entity out.
     */
    public void m_7967_(Entity entity) {
        entities.put(entity.m_20149_(), entity);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
    }
}
