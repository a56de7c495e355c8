// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public final class ServerPlayer extends Player {
    public ServerPlayer(String name, ServerLevel level) {
        super(name, level);
    }

    public void sendSystemMessage(Component message) {
        // Minecraft sends this to the client.
        System.out.println("[to " + getScoreboardName() + "] " + message);
    }
}
