// Stand-in for Minecraft's chat Component. The console shows each styled part as <style>text</>.
package net.minecraft.network.chat;

import java.util.*;

import net.minecraft.ChatFormatting;

public final class Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component withStyle(ChatFormatting color) {
        return withStyle(style.withColor(color));
    }

    public Component withStyle(Style style) {
        // Minecraft merges the given style into the current one; this stub replaces it.
        this.style = style;
        return this;
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("<" + style + ">" + text + "</>");
        siblings.forEach(out::append);
        return out.toString();
    }
}
