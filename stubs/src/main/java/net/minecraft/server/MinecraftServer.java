// Stand-in for the Minecraft 1.21.11 dedicated server with NeoForge 21.11: loads a mod by its entry
// class, then runs one console command a line, and one tick after each.
package net.minecraft.server;

import java.io.*;
import java.nio.file.Path;
import java.util.*;
import java.util.function.Supplier;

import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.*;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gamerules.*;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final Queue<TickTask> tasks = new ArrayDeque<>();
    private final ServerLevel overworld;

    public MinecraftServer(Path world) {
        overworld = new ServerLevel(this, new DimensionDataStorage(world.resolve("data")), new GameRules());
    }

    /** Takes the mod's entry class and the world folder. */
    public static void main(String[] args) throws Exception {
        MinecraftServer server = load(Class.forName(args[0]), Path.of(args[1]));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null && !line.strip().equals("stop"); server.tick()) {
            server.execute(line.strip().split("\\s+"));
        }
        server.overworld.getDataStorage().save();
        LogUtils.getLogger().info("Saved the world's data and stopped");
    }

    /** As NeoForge loads a mod. */
    public static MinecraftServer load(Class<?> entry, Path world) throws ReflectiveOperationException {
        IEventBus modBus = BusBuilder.builder().build();
        entry.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer());
        modBus.post(new RegisterEvent());
        modBus.post(new FMLCommonSetupEvent());
        return new MinecraftServer(world);
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public void schedule(TickTask task) {
        tasks.add(task);
    }

    public void tick() {
        for (TickTask task; (task = tasks.poll()) != null; ) {
            // Every queued task runs at the start of the next tick and its tick number is ignored;
            // Minecraft's server runs queued tasks between ticks when it has time, forcing overdue
            // ones by that number.
            task.runnable().run();
        }
        // NeoForge also posts PlayerTickEvent.Pre before each player's tick; this stub posts only
        // Post.
        playerList.getPlayers().forEach(player -> NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player)));
    }

    public void execute(String... args) {
        Map<String, ServerPlayer> players = playerList.byName;
        Supplier<ServerPlayer> player = () -> Objects.requireNonNull(players.get(args[1]), "No player was found");
        try {
            switch (args[0]) {
                case "join" -> {
                    players.put(args[1], new ServerPlayer(args[1], overworld));
                    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player.get()));
                }
                case "leave" -> {
                    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player.get()));
                    players.remove(args[1]);
                }
                case "respawn" -> {
                    // As in the game, the respawned player is a new entity, with full health and food.
                    if (player.get().isAlive()) {
                        throw new IllegalArgumentException("Only a dead player respawns");
                    }
                    ServerPlayer respawned = new ServerPlayer(args[1], overworld);
                    respawned.gameMode = players.put(args[1], respawned).gameMode;
                    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(respawned));
                }
                case "gamemode" -> {
                    if (!List.of("survival", "creative", "spectator").contains(args[1])) {
                        throw new IllegalArgumentException("Unknown game mode");
                    }
                    Objects.requireNonNull(players.get(args[2]), "No player was found").gameMode = args[1];
                }
                case "gamerule" -> {
                    GameRule<?> rule = Registries.GAME_RULE.get(args[1]);
                    if (rule == null) {
                        throw new IllegalArgumentException("Unknown game rule");
                    }
                    if (args.length > 2) {
                        overworld.getGameRules().set(rule, args[2]);
                    }
                    System.out.println("Gamerule " + args[1] + " is set to: " + overworld.getGameRules().get(rule));
                }
                case "damage" -> player.get().hurtServer(overworld, new DamageSource(DamageTypes.GENERIC), Float.parseFloat(args[2]));
                case "kill" -> player.get().kill(overworld);
                case "heal" -> player.get().heal(Float.parseFloat(args[2]));
                case "absorb" -> player.get().setAbsorptionAmount(Float.parseFloat(args[2]));
                case "food" -> {
                    int food = Integer.parseInt(args[2]);
                    player.get().getFoodData().setSaturation(Float.parseFloat(args[3]));
                    player.get().getFoodData().setFoodLevel(food);
                }
                case "give" -> player.get().setItemSlot(args.length > 3 ? EquipmentSlot.valueOf(args[3].toUpperCase(Locale.ROOT)) : EquipmentSlot.MAINHAND, new ItemStack(args[2]));
                case "tick" -> {
                    for (int tick = 1; tick < (args.length > 1 ? Integer.parseInt(args[1]) : 1); tick++) {
                        tick();
                    }
                }
                case "list" -> players.values().forEach(System.out::println);
                default -> System.out.println("Unknown command");
            }
        } catch (RuntimeException e) {
            System.out.println("Invalid command: " + e.getMessage());
        }
    }
}
