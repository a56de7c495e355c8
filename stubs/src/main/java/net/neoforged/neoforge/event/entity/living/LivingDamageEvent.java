// Stand-in for NeoForge's LivingDamageEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Unlike NeoForge, where Pre reads and sets its new damage through its container, the container
 * here is unrelated to newDamage.
 */
public final class LivingDamageEvent {
    public static final class Pre extends PlayerEvent {
        private final DamageContainer container = new DamageContainer();
        private final DamageSource source;
        private float newDamage;

        public Pre(Player entity, DamageSource source, float damage) {
            super(entity);
            this.source = source;
            this.newDamage = damage;
        }

        public DamageSource getSource() {
            return source;
        }

        public float getNewDamage() {
            return newDamage;
        }

        public void setNewDamage(float newDamage) {
            this.newDamage = newDamage;
        }

        public DamageContainer getContainer() {
            return container;
        }
    }
}
