// Plays Forge's and a server's part: loads the mod, then adds two summons to a level.
package host;

import com.mojang.authlib.GameProfile;
import jp.elrino.jjcteamsync.JujutsuShikigamiTeamSync;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraftforge.registries.ForgeRegistries;

public final class ForgeHostExample {
    public static void main(String[] args) {
        // Comes first because m_7967_ posts the join event only to handlers already registered on
        // MinecraftForge.EVENT_BUS.
        new JujutsuShikigamiTeamSync();
        var level = new ServerLevel();
        var player = new ServerPlayer(new MinecraftServer(), level, new GameProfile("Megumi"));
        level.m_7967_(player);
        // Players are scoreboard entries under their profile name, so "Megumi" here matches the
        // GameProfile above.
        level.m_6188_().m_6546_("Megumi", level.m_6188_().m_83492_("shadows"));
        // Grants only the divine dogs advancement; nothing grants or even adds one for nue.
        player.m_8960_().m_135996_(player.f_8924_.m_129889_().add("jujutsucraft:skill_divine_dogs")).m_8196_("done");
        System.out.println("player " + player.m_20149_());
        for (String id : new String[] {"jujutsucraft:divine_dog_white", "jujutsucraft:nue"}) {
            var type = new EntityType();
            ForgeRegistries.ENTITY_TYPES.register(id, type);
            var summon = new LivingEntity(type, level);
            // Set before the summon joins, since the join event fires inside m_7967_.
            summon.getPersistentData().m_128359_("OWNER_UUID", player.m_20149_());
            level.m_7967_(summon);
            var team = level.m_6188_().m_83500_(summon.m_20149_());
            // An unset TARGET_UUID prints empty, as m_128461_ returns "" for a missing key.
            System.out.println(id + ": team " + (team == null ? "none" : team.m_5758_())
                    + ", target " + summon.getPersistentData().m_128461_("TARGET_UUID"));
        }
    }
}
