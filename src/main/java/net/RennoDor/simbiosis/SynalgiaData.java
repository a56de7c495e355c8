/*
 * Persists the one shared health pool as saved data, encoded as a single float under
 * "global_health". Every lookup goes through overworld storage, so all dimensions read and write
 * the same instance.
 */
package net.RennoDor.simbiosis;

import com.mojang.serialization.Codec;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class SynalgiaData extends SavedData {
    public static final float DEFAULT_GLOBAL_HEALTH = 20.0f;

    /**
     * A save without the field decodes to 20, the same as a fresh pool.
     */
    public static final Codec<SynalgiaData> CODEC = Codec.FLOAT
            .optionalFieldOf("global_health", DEFAULT_GLOBAL_HEALTH)
            .xmap(SynalgiaData::new, SynalgiaData::getGlobalHealth)
            .codec();

    /**
     * The no-argument factory builds a full pool the first time the world has no stored entry.
     */
    public static final SavedDataType<SynalgiaData> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath(Simbiosis.MOD_ID, "synalgia_data"),
            SynalgiaData::new,
            CODEC
    );

    private float globalHealth;

    public SynalgiaData() {
        this(DEFAULT_GLOBAL_HEALTH);
    }

    public SynalgiaData(float globalHealth) {
        this.globalHealth = globalHealth;
    }

    public static SynalgiaData get(ServerLevel level) {
        // The level argument only reaches the server; the overworld's storage is used whatever
        // dimension the caller is in.
        return level.getServer().overworld().getDataStorage().computeIfAbsent(TYPE);
    }

    public float getGlobalHealth() {
        return globalHealth;
    }

    public void setGlobalHealth(float globalHealth) {
        this.globalHealth = globalHealth;
        // Marking dirty makes the new value persist on the next world save, even when it equals
        // the old one.
        this.setDirty();
    }
}
