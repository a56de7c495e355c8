/*
 * Shares hunger among survival players while the syntrophy rule is on, by tracking changes. On
 * each player tick the player's food and saturation are compared with what the sync last wrote to
 * that player. Only the difference is added to the shared pool, which is clamped and then written
 * to every eligible player. Those written values become each player's new baseline in the
 * instance's map. Joins and respawns push the pool and reset the baseline, and logouts drop it.
 */
package net.RennoDor.simbiosis;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.RennoDor.simbiosis.init.ModGameRules;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class SyntrophyHandler {
    private static final int MAX_FOOD = 20;

    // Per player: {food level, saturation as raw float bits} last written by the sync
    private final Map<UUID, int[]> lastSyncedFood = new HashMap<>();

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.isCreative() || player.isSpectator()) return;

        ServerLevel level = player.level();
        if (!isSyntrophyEnabled(level)) {
            // Changes made while the rule is off never reach the pool.
            lastSyncedFood.remove(player.getUUID());
            return;
        }

        FoodData foodData = player.getFoodData();
        int currentFood = foodData.getFoodLevel();
        float currentSat = foodData.getSaturationLevel();
        UUID uuid = player.getUUID();

        int[] last = lastSyncedFood.get(uuid);
        if (last == null) {
            // With no baseline yet, the current values are only recorded and nothing is added, so
            // hunger from before tracking began is never counted.
            lastSyncedFood.put(uuid, new int[]{currentFood, Float.floatToRawIntBits(currentSat)});
            return;
        }

        int lastFood = last[0];
        // Storing the raw bits makes the float round-trip exactly, so the equality test below sees
        // only real changes.
        float lastSat = Float.intBitsToFloat(last[1]);

        int foodDelta = currentFood - lastFood;
        float satDelta = currentSat - lastSat;

        if (foodDelta == 0 && satDelta == 0) {
            return;
        }

        SyntrophyData data = SyntrophyData.get(level);
        // Example: pool food 15 with a player who gained 4 gives 19; saturation is then capped at
        // the new food level. For example, food 6 with saturation 5 plus 3 is clamped to 6.
        int newFood = Mth.clamp(data.getFoodLevel() + foodDelta, 0, MAX_FOOD);
        float newSat = Mth.clamp(data.getSaturationLevel() + satDelta, 0f, newFood);
        data.setFoodLevel(newFood);
        data.setSaturationLevel(newSat);
        // syncFood overwrites every player's baseline, including this one, with the new pool
        // values.
        syncFood(level, data);

        lastSyncedFood.put(uuid, new int[]{newFood, Float.floatToRawIntBits(newSat)});
    }

    @SubscribeEvent
    public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        onPlayerAdded(event.getEntity());
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        onPlayerAdded(event.getEntity());
    }

    private void onPlayerAdded(Player entity) {
        if (!(entity instanceof ServerPlayer player)) return;
        ServerLevel level = player.level();
        if (!isSyntrophyEnabled(level)) return;
        SyntrophyData data = SyntrophyData.get(level);
        syncFood(level, data);
        // Setting the baseline to the pool stops the player's earlier food values from being read
        // as a change on the next tick.
        lastSyncedFood.put(player.getUUID(), new int[]{data.getFoodLevel(), Float.floatToRawIntBits(data.getSaturationLevel())});
    }

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            lastSyncedFood.remove(player.getUUID());
        }
    }

    private static boolean isSyntrophyEnabled(ServerLevel level) {
        return level.getGameRules().get(ModGameRules.SYNTROPHY.get());
    }

    private void syncFood(ServerLevel level, SyntrophyData data) {
        int foodLevel = data.getFoodLevel();
        float saturation = data.getSaturationLevel();

        int[] synced = new int[]{foodLevel, Float.floatToRawIntBits(saturation)};

        for (ServerPlayer player : level.getServer().getPlayerList().getPlayers()) {
            // Creative and spectator players keep their own food and their baselines, and they are
            // ignored as sources in onPlayerTick.
            if (player.isCreative() || player.isSpectator()) continue;
            player.getFoodData().setFoodLevel(foodLevel);
            player.getFoodData().setSaturation(saturation);
            // Each player gets a copy of the array, so no two map entries share the same array.
            lastSyncedFood.put(player.getUUID(), synced.clone());
        }
    }
}
