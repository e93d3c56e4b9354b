// Stand-in for Minecraft's TamableAnimal.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Concrete here; Minecraft's is abstract and keeps only the owner's UUID.
 */
public class TamableAnimal extends LivingEntity {
    private Player owner;

    public TamableAnimal(EntityType type, Level level) { super(type, level); }
    public void m_21828_(Player player) { owner = player; }
    public boolean m_21824_() { return owner != null; }
    public LivingEntity m_269323_() { return owner; }
}
