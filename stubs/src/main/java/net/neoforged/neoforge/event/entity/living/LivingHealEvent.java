// Stand-in for NeoForge's LivingHealEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Unlike NeoForge, where any living entity fires this event, only players heal here.
 */
public final class LivingHealEvent extends PlayerEvent {
    private float amount;

    public LivingHealEvent(Player entity, float amount) {
        super(entity);
        this.amount = amount;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
