/*
 * Checks how the mod treats entities joining a level: each is added with ServerLevel.m_7967_,
 * which posts the join event to the mod before returning, and its team is then read from the
 * scoreboard. An owned summon should take its owner's team, a tamed animal only when flagged
 * Shikigami, and a non-player owner's summon only with an equal friend_num; a summon whose player
 * lacks its advancement should get no team, friend numbers summing to zero, Ambush cleared and
 * that player as target.
 */
package jp.elrino.jjcteamsync;

import static org.junit.Assert.*;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.Test;

public class JujutsuShikigamiTeamSyncTest {
    static {
        // Once, as Forge does; it registers itself on the bus.
        new JujutsuShikigamiTeamSync();
    }

    /**
     * JUnit makes a new instance per test, so every test gets its own level, player, sorcerer and
     * team.
     */
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(new MinecraftServer(), level, new GameProfile("Megumi"));
    private final LivingEntity sorcerer = new LivingEntity(null, level);
    private final PlayerTeam team = level.m_6188_().m_83492_("shadows");

    {
        level.m_7967_(player);
        level.m_7967_(sorcerer);
        // Players are scoreboard entries by profile name, other entities by their UUID string.
        level.m_6188_().m_6546_("Megumi", team);
    }

    /**
     * The summon is built but not added, so OWNER_UUID and friend_num are set before its join
     * event fires.
     */
    private LivingEntity summon(String typeId, Entity owner, double friendNum) {
        var type = new EntityType();
        ForgeRegistries.ENTITY_TYPES.register(typeId, type);
        var summon = new LivingEntity(type, level);
        summon.getPersistentData().m_128359_("OWNER_UUID", owner.m_20149_());
        summon.getPersistentData().m_128347_("friend_num", friendNum);
        return summon;
    }

    private PlayerTeam teamAfterJoining(Entity entity) {
        level.m_7967_(entity);
        return level.m_6188_().m_83500_(entity.m_20149_());
    }

    @Test
    public void ownedSummonJoinsItsOwnersTeam() {
        assertSame(team, teamAfterJoining(summon("jujutsucraft:rika", player, 0)));
        assertNull(teamAfterJoining(summon("jujutsucraft:rika", sorcerer, 0)));
    }

    @Test
    public void tamedAnimalJoinsItsTamersTeamOnlyWithAMarker() {
        var marked = new TamableAnimal(null, level);
        marked.m_21828_(player);
        marked.getPersistentData().m_128379_("Shikigami", true);
        assertSame(team, teamAfterJoining(marked));
        var unmarked = new TamableAnimal(null, level);
        unmarked.m_21828_(player);
        assertNull(teamAfterJoining(unmarked));
    }

    @Test
    public void tenShadowsSummonTurnsOnAPlayerWithoutItsAdvancement() {
        // Only the divine dogs advancement is granted; nue's exists on the server but stays
        // undone.
        player.m_8960_().m_135996_(player.f_8924_.m_129889_().add("jujutsucraft:skill_divine_dogs")).m_8196_("done");
        player.f_8924_.m_129889_().add("jujutsucraft:skill_nue");
        assertSame(team, teamAfterJoining(summon("jujutsucraft:divine_dog_black", player, 0)));
        var nue = summon("jujutsucraft:nue", player, 1);
        var data = nue.getPersistentData();
        data.m_128347_("friend_num_worker", 1);
        data.m_128379_("Ambush", true);
        assertNull(teamAfterJoining(nue));
        assertEquals(0.0, data.m_128459_("friend_num") + data.m_128459_("friend_num_worker"), 0.0);
        assertFalse(data.m_128471_("Ambush"));
        assertEquals(player.m_20149_(), data.m_128461_("TARGET_UUID"));
    }

    @Test
    public void tenShadowsSummonJoinsANonPlayerOwnerOnlyWithTheSameFriendNumber() {
        // The sorcerer's friend_num 7 matches the first toad and not the second.
        sorcerer.getPersistentData().m_128347_("friend_num", 7);
        level.m_6188_().m_6546_(sorcerer.m_20149_(), team);
        assertSame(team, teamAfterJoining(summon("jujutsucraft:toad", sorcerer, 7)));
        assertNull(teamAfterJoining(summon("jujutsucraft:toad", sorcerer, 8)));
    }
}
