/*
 * Creates the mod's game-rule register and two boolean player-category rules, synalgia on by
 * default and syntrophy off, both made by one factory. As with any NeoForge DeferredRegister, the
 * holders resolve only once GAME_RULES is registered on the mod event bus.
 */
package net.RennoDor.simbiosis.init;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.serialization.Codec;

import net.RennoDor.simbiosis.Simbiosis;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRuleCategory;
import net.minecraft.world.level.gamerules.GameRuleType;
import net.minecraft.world.level.gamerules.GameRuleTypeVisitor;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registered under MOD_ID, with the defaults that the login hint tells players.
 */
public final class ModGameRules {
    public static final DeferredRegister<GameRule<?>> GAME_RULES = DeferredRegister.create(Registries.GAME_RULE, Simbiosis.MOD_ID);

    public static final DeferredHolder<GameRule<?>, GameRule<Boolean>> SYNALGIA = GAME_RULES.register("synalgia", () -> booleanRule(true));
    public static final DeferredHolder<GameRule<?>, GameRule<Boolean>> SYNTROPHY = GAME_RULES.register("syntrophy", () -> booleanRule(false));

    private ModGameRules() {
    }

    private static GameRule<Boolean> booleanRule(boolean defaultValue) {
        // Maps true to 1 and false to 0 as the rule's integer result, and FeatureFlagSet.of() with
        // no flags means no experimental feature has to be enabled.
        return new GameRule<>(GameRuleCategory.PLAYER, GameRuleType.BOOL, BoolArgumentType.bool(), GameRuleTypeVisitor::visitBoolean, Codec.BOOL, value -> value ? 1 : 0, defaultValue, FeatureFlagSet.of());
    }
}
