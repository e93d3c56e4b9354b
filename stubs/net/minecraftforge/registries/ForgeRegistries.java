// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public class ForgeRegistries {
    public static final Registry ENTITY_TYPES = new Registry();

    public static class Registry {
        private final Map<EntityType, ResourceLocation> keys = new HashMap<>();

        /**
         * Takes entries any time; Forge freezes its registries once loading ends.
         */
        public void register(String id, EntityType type) { keys.put(type, new ResourceLocation(id)); }
        public ResourceLocation getKey(EntityType type) { return keys.get(type); }
    }
}
