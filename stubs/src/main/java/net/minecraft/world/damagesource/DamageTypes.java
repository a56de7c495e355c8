// Stand-in for Minecraft's DamageTypes.
package net.minecraft.world.damagesource;

/**
 * ResourceKeys in Minecraft.
 */
public final class DamageTypes {
    public static final String GENERIC = "generic";
    public static final String GENERIC_KILL = "generic_kill";
}
