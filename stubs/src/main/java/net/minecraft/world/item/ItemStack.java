// Stand-in for Minecraft's ItemStack: only totem_of_undying protects from death.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;

public final class ItemStack {
    /**
     * This EMPTY has a count of one, unlike Minecraft's EMPTY, which is empty.
     */
    public static final ItemStack EMPTY = new ItemStack("air");
    private final String item;
    private int count = 1;

    public ItemStack(String item) {
        this.item = item;
    }

    public boolean has(String component) {
        return count > 0 && component.equals(DataComponents.DEATH_PROTECTION) && item.equals("totem_of_undying");
    }

    public void shrink(int amount) {
        count -= amount;
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
