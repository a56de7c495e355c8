// Stand-in for NeoForge's DamageContainer: no hit gives invulnerability here.
package net.neoforged.neoforge.common.damagesource;

public final class DamageContainer {
    public void setPostAttackInvulnerabilityTicks(int ticks) {
    }
}
