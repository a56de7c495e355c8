// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import java.util.*;

import net.minecraft.world.level.gamerules.GameRule;

public final class Registries {
    /**
     * A ResourceKey in Minecraft.
     */
    public static final Map<String, GameRule<?>> GAME_RULE = new HashMap<>();
}
