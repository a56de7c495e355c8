/*
 * Bootstraps the mod and ties its parts together on the two NeoForge event buses. Game rules go on
 * the mod bus. The health and food handlers, plus a login listener, go on the game event bus, and
 * the handlers then act on their own. The login listener sends one clickable chat hint about the
 * two rules.
 */
package net.RennoDor.simbiosis;

import com.mojang.logging.LogUtils;

import net.RennoDor.simbiosis.init.ModGameRules;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.slf4j.Logger;

@Mod("simbiosis_sf")
public class Simbiosis {
    public static final String MOD_ID = "simbiosis_sf";
    public static final Logger LOGGER = LogUtils.getLogger();

    private static boolean hasSentInfoMessage = false;
    /**
     * Clicking either yellow command only fills the chat box with the rule name and a trailing
     * space, so the player still types true or false.
     */
    private static final Component INFO_MESSAGE = Component.literal("Simbiosis: Use ").withStyle(ChatFormatting.GREEN)
            .append(Component.literal("/gamerule simbiosis_sf:synalgia true").withStyle(Style.EMPTY.withColor(ChatFormatting.YELLOW).withBold(true).withClickEvent(new ClickEvent.SuggestCommand("/gamerule simbiosis_sf:synalgia "))))
            .append(Component.literal(" to link player health (default value = true), and ").withStyle(ChatFormatting.GREEN))
            .append(Component.literal("/gamerule simbiosis_sf:syntrophy true").withStyle(Style.EMPTY.withColor(ChatFormatting.YELLOW).withBold(true).withClickEvent(new ClickEvent.SuggestCommand("/gamerule simbiosis_sf:syntrophy "))))
            .append(Component.literal(" to link player food (default value = false).").withStyle(ChatFormatting.GREEN));


    /**
     * NeoForge calls this with the mod's own bus: game rules and setup go there, while per-player
     * gameplay events go on NeoForge.EVENT_BUS.
     */
    public Simbiosis(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);

        ModGameRules.GAME_RULES.register(modEventBus);

        // Handlers are registered as instances because their listeners are instance methods, and
        // SyntrophyHandler keeps per-player state in its one instance.
        NeoForge.EVENT_BUS.register(new SynalgiaHandler());
        NeoForge.EVENT_BUS.register(new SyntrophyHandler());
        NeoForge.EVENT_BUS.addListener(this::onPlayerLogin);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // The setup log line is written only on a dedicated server, not on a client.
        if (FMLLoader.getCurrent().getDist() == Dist.DEDICATED_SERVER) {
            LOGGER.info("Simbiosis has loaded during Server Startup.(\"simbiosis_sf\" by ExampleDev)");
        }

    }

    private void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // The static flag makes the hint go out once per running process, to the first login only,
        // not once per world or per player.
        if (hasSentInfoMessage) return;
        // The flag is set before the type check, so a login by a non-ServerPlayer also uses up the
        // single message.
        hasSentInfoMessage = true;
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            serverPlayer.sendSystemMessage(INFO_MESSAGE);
        }
    }
}
