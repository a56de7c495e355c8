// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class Player {
    public String gameMode = "survival";
    private final String name;
    private final ServerLevel level;
    private final Map<String, MobEffectInstance> effects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> items = new EnumMap<>(EquipmentSlot.class);
    private final FoodData foodData = new FoodData();
    private float health = 20.0f;
    private float absorption;

    protected Player(String name, ServerLevel level) {
        this.name = name;
        this.level = level;
    }

    public String getScoreboardName() {
        return name;
    }

    public UUID getUUID() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    public ServerLevel level() {
        return level;
    }

    public boolean isCreative() {
        return gameMode.equals("creative");
    }

    public boolean isSpectator() {
        return gameMode.equals("spectator");
    }

    public boolean isDeadOrDying() {
        return health <= 0f;
    }

    public boolean isAlive() {
        return !isDeadOrDying();
    }

    public void setHealth(float health) {
        // Caps at a fixed 20; Minecraft caps at the player's max-health attribute.
        this.health = Math.clamp(health, 0f, 20.0f);
    }

    public float getAbsorptionAmount() {
        return absorption;
    }

    public void setAbsorptionAmount(float absorption) {
        this.absorption = absorption;
    }

    public void removeAllEffects() {
        effects.clear();
    }

    public void addEffect(MobEffectInstance effect) {
        effects.put(effect.effect(), effect);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return items.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        items.put(slot, stack);
    }

    public FoodData getFoodData() {
        return foodData;
    }

    /** Creative players take only GENERIC_KILL damage, spectators none. */
    public void hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Minecraft also spends a hand-held totem when damage turns lethal; this stub never checks
        // totems.
        if (isSpectator() || isDeadOrDying() || isCreative() && !source.is(DamageTypes.GENERIC_KILL)) {
            return;
        }
        // Minecraft also limits hits landing shortly after another one; this stub applies every
        // hit in full.
        float damage = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, amount)).getNewDamage();
        float absorbed = Math.min(damage, absorption);
        absorption -= absorbed;
        setHealth(health - (damage - absorbed));
    }

    public void kill(ServerLevel level) {
        hurtServer(level, new DamageSource(DamageTypes.GENERIC_KILL), Float.MAX_VALUE);
    }

    /** The event is posted for a dead player too. */
    public void heal(float amount) {
        float healed = NeoForge.EVENT_BUS.post(new LivingHealEvent(this, amount)).getAmount();
        if (isAlive()) {
            setHealth(health + healed);
        }
    }

    @Override
    public String toString() {
        return name + " " + gameMode + (isAlive() ? " alive" : " dead") + " health=" + health + " absorption=" + absorption
                + " food=" + foodData.getFoodLevel() + " saturation=" + foodData.getSaturationLevel() + " " + effects.values() + " " + items;
    }
}
