// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public final class Mth {
    /**
     * Throws when min exceeds max, unlike Minecraft's Mth.
     */
    public static int clamp(int value, int min, int max) {
        return Math.clamp(value, min, max);
    }

    public static float clamp(float value, float min, float max) {
        return Math.clamp(value, min, max);
    }
}
