// Stand-in for Minecraft's Scoreboard.
package net.minecraft.world.scores;

import java.util.*;

public class Scoreboard {
    private final Map<String, PlayerTeam> teamsByEntry = new HashMap<>();

    /**
     * Not registered here, unlike Minecraft, which also rejects a taken name.
     */
    public PlayerTeam m_83492_(String name) { return new PlayerTeam(name); }
    public PlayerTeam m_83500_(String entry) { return teamsByEntry.get(entry); }
    public void m_6546_(String entry, PlayerTeam team) { teamsByEntry.put(entry, team); }
}
