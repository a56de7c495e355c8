// Stand-in for Brigadier's BoolArgumentType.
package com.mojang.brigadier.arguments;

public final class BoolArgumentType {
    public static BoolArgumentType bool() {
        return new BoolArgumentType();
    }

    public Boolean parse(String input) {
        if (!input.equals("true") && !input.equals("false")) {
            // Unlike Brigadier, which throws CommandSyntaxException here.
            throw new IllegalArgumentException("Invalid boolean, expected true or false but found '" + input + "'");
        }
        return Boolean.valueOf(input);
    }
}
