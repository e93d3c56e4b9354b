/*
 * Handles non-player living entities as they join a server level: it finds each one's owner and,
 * when allowed, adds the entity to the owner's scoreboard team. The owner comes from a UUID string
 * kept in the entity's persistent data. Failing that, it comes from the tamable-animal owner, but
 * only when a nonzero friend_num or the Shikigami flag marks the entity. Entity types listed in
 * the Ten Shadows table are gated: a player owner must have the matching advancement done, and a
 * non-player owner must share the entity's nonzero friend_num. A player who fails that check has
 * the entity's data rewritten to point its TARGET_UUID at them.
 */
package jp.elrino.jjcteamsync;

import java.util.UUID;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod(JujutsuShikigamiTeamSync.MOD_ID)
public final class JujutsuShikigamiTeamSync {
    public static final String MOD_ID = "jjc_shikigami_team_sync";

    /**
     * Keys into the entity's persistent data, shared by the owner lookup, the friend-number check
     * and the rewrite done on failure.
     */
    private static final String OWNER_UUID = "OWNER_UUID";
    private static final String FRIEND_NUM = "friend_num";
    private static final String SHIKIGAMI = "Shikigami";

    public JujutsuShikigamiTeamSync() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Joins on client levels are skipped, so scoreboard and data changes happen only on the
        // server.
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        Entity entity = event.getEntity();
        if (!(entity instanceof LivingEntity) || entity instanceof Player) {
            return;
        }

        Entity owner = resolveOwner(level, entity);
        // An entity that names itself as its owner is ignored rather than being joined to its own
        // team.
        if (owner == null || owner == entity) {
            return;
        }

        // Null means the type is not gated, so any resolved owner's team is copied directly.
        String advancementId = requiredTenShadowsAdvancement(entity);
        if (advancementId != null) {
            if (owner instanceof ServerPlayer player) {
                if (!hasAdvancement(player, advancementId)) {
                    makeUntamedHostile(owner, entity);
                    return;
                }
            } else if (!hasMatchingFriendNumber(owner, entity)) {
                return;
            }
        }

        copyTeam(owner, entity);
    }

    private static Entity resolveOwner(ServerLevel level, Entity entity) {
        CompoundTag persistentData = entity.getPersistentData();
        String ownerUuid = persistentData.m_128461_(OWNER_UUID);
        // A missing or blank value skips the lookup, and so does an owner UUID that no longer
        // resolves in this level; both fall through to the tamed check.
        if (ownerUuid != null && !ownerUuid.isBlank()) {
            try {
                Entity owner = level.m_8791_(UUID.fromString(ownerUuid));
                if (owner != null) {
                    return owner;
                }
            } catch (IllegalArgumentException ignored) {
                // Keep going to the vanilla tamed-pet fallback.
            }
        }

        if (entity instanceof TamableAnimal animal && animal.m_21824_()) {
            LivingEntity owner = animal.m_269323_();
            // A friend_num of exactly 0.0 counts as no marker, so the Shikigami flag alone must
            // then qualify the entity.
            boolean jujutsuOwnerMarker = persistentData.m_128459_(FRIEND_NUM) != 0.0
                    || persistentData.m_128471_(SHIKIGAMI);
            if (jujutsuOwnerMarker && owner != null) {
                return owner;
            }
        }

        return null;
    }

    private static String requiredTenShadowsAdvancement(Entity entity) {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        // A type with no registry key is treated as ungated.
        return key == null ? null : requiredTenShadowsAdvancement(key.toString());
    }

    /**
     * Maps a registry id string to the advancement that gates it, for example
     * "jujutsucraft:toad_2" maps to "jujutsucraft:skill_toad", and any unlisted id maps to null.
     */
    static String requiredTenShadowsAdvancement(String id) {
        return switch (id) {
            case "jujutsucraft:divine_dog_black",
                    "jujutsucraft:divine_dog_white" -> "jujutsucraft:skill_divine_dogs";
            case "jujutsucraft:divine_dog_totality" -> "jujutsucraft:skill_divine_dog_totality";
            case "jujutsucraft:nue" -> "jujutsucraft:skill_nue";
            case "jujutsucraft:great_serpent" -> "jujutsucraft:skill_great_serpent";
            case "jujutsucraft:toad",
                    "jujutsucraft:toad_2" -> "jujutsucraft:skill_toad";
            case "jujutsucraft:max_elephant" -> "jujutsucraft:skill_max_elephant";
            case "jujutsucraft:rabbit_escape" -> "jujutsucraft:skill_rabbit_escape";
            case "jujutsucraft:round_deer" -> "jujutsucraft:skill_round_deer";
            case "jujutsucraft:piercing_ox" -> "jujutsucraft:skill_piercing_ox";
            case "jujutsucraft:tiger_funeral" -> "jujutsucraft:skill_tiger_funeral";
            case "jujutsucraft:merged_beast_agito" -> "jujutsucraft:skill_merged_beast_agito";
            case "jujutsucraft:eight_handled_sword_divergent_sila_divine_general_mahoraga" ->
                    "jujutsucraft:skill_mahoraga";
            default -> null;
        };
    }

    private static boolean hasAdvancement(ServerPlayer player, String advancementId) {
        // With no server reference the player is treated as lacking the advancement, which leads
        // to the failure rewrite.
        if (player.f_8924_ == null) {
            return false;
        }

        Advancement advancement = player.f_8924_.m_129889_().m_136041_(new ResourceLocation(advancementId));
        // An id that is not loaded also counts as not earned.
        if (advancement == null) {
            return false;
        }

        AdvancementProgress progress = player.m_8960_().m_135996_(advancement);
        return progress != null && progress.m_8193_();
    }

    private static boolean hasMatchingFriendNumber(Entity a, Entity b) {
        double friendNum = a.getPersistentData().m_128459_(FRIEND_NUM);
        double otherFriendNum = b.getPersistentData().m_128459_(FRIEND_NUM);
        // Zero means unset, so 0.0 against 0.0 fails, while 3.0 against 3.0 passes.
        return friendNum != 0.0
                && otherFriendNum != 0.0
                && Double.compare(friendNum, otherFriendNum) == 0;
    }

    private static void copyTeam(Entity owner, Entity shikigami) {
        Scoreboard scoreboard = owner.m_9236_().m_6188_();
        // Players are looked up by the name of m_36316_, and other owners by m_20149_, so a
        // non-player owner's team must be registered under that string.
        String name = owner instanceof Player player
                ? player.m_36316_().getName()
                : owner.m_20149_();
        PlayerTeam team = scoreboard.m_83500_(name);
        // If the owner belongs to no team, the entity's team is left as it is.
        if (team == null) {
            return;
        }
        scoreboard.m_6546_(shikigami.m_20149_(), team);
    }

    private static void makeUntamedHostile(Entity owner, Entity shikigami) {
        CompoundTag persistentData = shikigami.getPersistentData();
        // Zeroing friend_num also means later friend-number checks against this entity always
        // fail.
        persistentData.m_128347_(FRIEND_NUM, 0.0);
        persistentData.m_128347_("friend_num_worker", 0.0);
        persistentData.m_128379_("Ambush", false);
        persistentData.m_128359_("TARGET_UUID", owner.m_20149_());
    }
}
