// Stand-in for Minecraft's PlayerList.
package net.minecraft.server.players;

import java.util.*;

import net.minecraft.server.level.ServerPlayer;

public final class PlayerList {
    public final Map<String, ServerPlayer> byName = new LinkedHashMap<>();

    public List<ServerPlayer> getPlayers() {
        // Minecraft returns its live list.
        return List.copyOf(byName.values());
    }
}
