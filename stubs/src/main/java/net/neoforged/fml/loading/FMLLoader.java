// Stand-in for FML's FMLLoader, on a dedicated server.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLLoader {
    public static FMLLoader getCurrent() {
        return new FMLLoader();
    }

    public Dist getDist() {
        return Dist.DEDICATED_SERVER;
    }
}
