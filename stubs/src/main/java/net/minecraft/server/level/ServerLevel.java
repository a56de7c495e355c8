// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * Its broadcastEntityEvent sends nothing, unlike Minecraft's.
 */
public record ServerLevel(MinecraftServer getServer, DimensionDataStorage getDataStorage, GameRules getGameRules) {
    /** Only clients see it. */
    public void broadcastEntityEvent(Player entity, byte event) {
    }
}
