/*
 * Makes all survival players share one health pool while the synalgia rule is on. Damage first
 * drains the hit player's own absorption, then the pool; heals add to the pool. Both cancel the
 * vanilla change and copy the pool onto every eligible player. When the pool reaches zero, a
 * server task either uses one hand-held totem to revive everyone at 1 health or kills everyone.
 * The static flag handlingPoolDeath makes the listeners step aside during that step, so its own
 * kills are not fed back into the pool. Joins and respawns refill an empty pool and push it out.
 */
package net.RennoDor.simbiosis;

import java.util.ArrayList;
import java.util.List;

import net.RennoDor.simbiosis.init.ModGameRules;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingHealEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public final class SynalgiaHandler {
    /**
     * The pool is capped at a fixed 20, whatever a player's max-health attribute says.
     */
    private static final float MAX_HEALTH = 20.0f;
    /**
     * Both flags are static, so they are shared by every handler instance and hold across
     * dimensions.
     */
    private static boolean handlingPoolDeath = false;
    private static boolean poolDeathScheduled = false;

    @SubscribeEvent
    public void onPlayerDamage(LivingDamageEvent.Pre event) {
        // While killAll runs, kill damage goes through normally, so players really die instead of
        // being pooled again.
        if (handlingPoolDeath) {
            return;
        }

        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.isCreative() || player.isSpectator()) {
            return;
        }

        ServerLevel level = player.level();
        if (!isSynalgiaEnabled(level)) {
            return;
        }

        float damageToPool = event.getNewDamage();
        if (damageToPool <= 0f) {
            return;
        }

        // A generic kill (as from /kill) empties the pool outright, whatever its amount, and
        // schedules the shared death once.
        if (event.getSource().is(DamageTypes.GENERIC_KILL)) {
            SynalgiaData data = SynalgiaData.get(level);
            if (data.getGlobalHealth() > 0f) {
                data.setGlobalHealth(0f);
                schedulePoolDeath(level);
            }
            event.setNewDamage(0f);
            // The cancelled hit is kept from granting post-attack invulnerability ticks.
            event.getContainer().setPostAttackInvulnerabilityTicks(0);
            return;
        }

        float absorption = player.getAbsorptionAmount();
        // Example: 6 damage against 4 absorption gives absorbed 4, absorption becomes 0, and 2 is
        // taken from the pool.
        float absorbed = Math.min(damageToPool, absorption);
        if (absorbed > 0f) {
            player.setAbsorptionAmount(absorption - absorbed);
        }

        float remainingDamage = damageToPool - absorbed;

        SynalgiaData data = SynalgiaData.get(level);
        // Example: pool 3 minus 5 remaining clamps to 0, which takes the scheduling branch below.
        float newHealth = Math.clamp(data.getGlobalHealth() - remainingDamage, 0f, MAX_HEALTH);
        data.setGlobalHealth(newHealth);

        if (newHealth > 0f) {
            syncHealth(level, newHealth);
        } else {
            // At zero no health is synced; players keep their current health until the scheduled
            // task decides the outcome.
            schedulePoolDeath(level);
        }

        // The zeroed damage means health changes only through syncHealth, never through vanilla
        // damage.
        event.setNewDamage(0f);
    }

    @SubscribeEvent
    public void onPlayerHeal(LivingHealEvent event) {
        if (handlingPoolDeath) {
            return;
        }

        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.isCreative() || player.isSpectator()) return;
        // Dead or dying players do not feed heals into the pool.
        if (player.isDeadOrDying()) {
            return;
        }

        ServerLevel level = player.level();
        if (!isSynalgiaEnabled(level)) {
            return;
        }

        SynalgiaData data = SynalgiaData.get(level);
        // Example: pool 18 plus a 4-point heal clamps to 20.
        float newHealth = Math.clamp(data.getGlobalHealth() + event.getAmount(), 0f, MAX_HEALTH);
        data.setGlobalHealth(newHealth);
        syncHealth(level, newHealth);
        // The healer's own gain arrives through syncHealth like everyone else's.
        event.setAmount(0f);
    }

    @SubscribeEvent
    public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        onPlayerAdded(event.getEntity());
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        onPlayerAdded(event.getEntity());
    }

    /**
     * An empty pool is refilled to 20 so that a player who joins or respawns is not set to zero
     * health.
     */
    private void onPlayerAdded(Player entity) {
        if (!(entity instanceof ServerPlayer player)) return;
        ServerLevel level = player.level();
        if (!isSynalgiaEnabled(level)) return;
        SynalgiaData data = SynalgiaData.get(level);
        if (data.getGlobalHealth() <= 0f) {
            data.setGlobalHealth(MAX_HEALTH);
        }
        syncHealth(level, data.getGlobalHealth());
    }

    private static boolean isSynalgiaEnabled(ServerLevel level) {
        return level.getGameRules().get(ModGameRules.SYNALGIA.get());
    }

    private static void syncHealth(ServerLevel level, float health) {
        // Covers every online player in every dimension, not just those in the given level.
        for (ServerPlayer player : level.getServer().getPlayerList().getPlayers()) {
            if (player.isDeadOrDying() || player.isCreative() || player.isSpectator()) {
                continue;
            }
            player.setHealth(health);
        }
    }

    /**
     * The flag folds several zero hits in the same tick into one task. The task checks the pool
     * again because a heal may refill it before the task runs.
     */
    private static void schedulePoolDeath(ServerLevel level) {
        if (poolDeathScheduled) {
            return;
        }
        poolDeathScheduled = true;
        level.getServer().schedule(new TickTask(0, () -> {
            poolDeathScheduled = false;
            if (SynalgiaData.get(level).getGlobalHealth() <= 0f) {
                killAll(level);
            }
        }));
    }

    private static void killAll(ServerLevel level) {
        // The player list is copied before anyone is changed, and both branches below loop over
        // this copy.
        List<ServerPlayer> alive = new ArrayList<>(level.getServer().getPlayerList().getPlayers());

        handlingPoolDeath = true;
        // The finally block clears the guard even if a kill or effect call throws, so the
        // listeners are not left off.
        try {
            ServerPlayer totemHolder = null;
            // The first eligible player in list order holding a totem-like item in either hand
            // saves everyone.
            for (ServerPlayer player : alive) {
                if (!player.isAlive() || player.isCreative() || player.isSpectator()) continue;
                if (findTotem(player) != null) {
                    totemHolder = player;
                    break;
                }
            }

            if (totemHolder != null) {
                ItemStack totem = findTotem(totemHolder);
                // Only one item is used up, however many players are revived.
                totem.shrink(1);

                for (ServerPlayer player : alive) {
                    if (!player.isAlive() || player.isCreative() || player.isSpectator()) continue;
                    player.setHealth(1.0f);
                    player.removeAllEffects();
                    // 900 ticks is 45 seconds and 100 ticks is 5 seconds; amplifier 1 means level
                    // II.
                    player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 900, 1));
                    player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 100, 1));
                    player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 800, 0));
                    player.level().broadcastEntityEvent(player, (byte) 35);
                }

                // The pool is set to match the revived health of 1 so later damage starts from
                // there.
                SynalgiaData.get(level).setGlobalHealth(1.0f);
                syncHealth(level, 1.0f);
            } else {
                for (ServerPlayer player : alive) {
                    if (!player.isAlive() || player.isCreative() || player.isSpectator()) continue;
                    player.kill(player.level());
                }
            }
        } finally {
            handlingPoolDeath = false;
        }
    }

    private static ItemStack findTotem(Player player) {
        // Only hand slots are checked, in EquipmentSlot.VALUES order, and any stack with the
        // death-protection component counts.
        for (EquipmentSlot slot : EquipmentSlot.VALUES) {
            if (slot.getType() != EquipmentSlot.Type.HAND) continue;
            ItemStack stack = player.getItemBySlot(slot);
            if (stack.has(DataComponents.DEATH_PROTECTION)) {
                return stack;
            }
        }
        return null;
    }
}
