// Stand-in for Minecraft's GameRule.
package net.minecraft.world.level.gamerules;

import java.util.function.*;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.serialization.Codec;

import net.minecraft.world.flag.FeatureFlagSet;

public record GameRule<T>(GameRuleCategory category, GameRuleType type, BoolArgumentType argument, BiConsumer<GameRuleTypeVisitor, GameRule<T>> visitorCaller,
        Codec<T> codec, ToIntFunction<T> commandResult, T defaultValue, FeatureFlagSet requiredFeatures) {
}
