// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

/**
 * Minecraft's are Holders.
 */
public final class MobEffects {
    public static final String REGENERATION = "regeneration";
    public static final String ABSORPTION = "absorption";
    public static final String FIRE_RESISTANCE = "fire_resistance";
}
