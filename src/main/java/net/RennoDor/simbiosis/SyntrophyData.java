/*
 * Persists one shared food pool, a food level and a saturation value, as saved data in overworld
 * storage. A fresh pool starts at 20 food and 5.0 saturation. The setters store any value given
 * and mark the data dirty; range limits are left to the caller.
 */
package net.RennoDor.simbiosis;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class SyntrophyData extends SavedData {
    public static final int DEFAULT_FOOD_LEVEL = 20;
    public static final float DEFAULT_SATURATION = 5.0f;

    /**
     * Both fields are read with fieldOf, so they are required, unlike the optional field in the
     * health data. A stored entry missing either one fails to decode.
     */
    public static final Codec<SyntrophyData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("food_level").forGetter(SyntrophyData::getFoodLevel),
            Codec.FLOAT.fieldOf("saturation_level").forGetter(SyntrophyData::getSaturationLevel)
    ).apply(instance, SyntrophyData::new));

    /**
     * The no-argument factory supplies the defaults when the world has no stored entry yet.
     */
    public static final SavedDataType<SyntrophyData> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath(Simbiosis.MOD_ID, "syntrophy_data"),
            SyntrophyData::new,
            CODEC
    );

    private int foodLevel;
    private float saturationLevel;

    public SyntrophyData() {
        this(DEFAULT_FOOD_LEVEL, DEFAULT_SATURATION);
    }

    public SyntrophyData(int foodLevel, float saturationLevel) {
        this.foodLevel = foodLevel;
        this.saturationLevel = saturationLevel;
    }

    public static SyntrophyData get(ServerLevel level) {
        // Every dimension resolves to the overworld's single instance.
        return level.getServer().overworld().getDataStorage().computeIfAbsent(TYPE);
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public float getSaturationLevel() {
        return saturationLevel;
    }

    /**
     * Each setter marks dirty by itself, so setting both food and saturation flags the data twice,
     * which is harmless.
     */
    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
        this.setDirty();
    }

    public void setSaturationLevel(float saturationLevel) {
        this.saturationLevel = saturationLevel;
        this.setDirty();
    }
}
