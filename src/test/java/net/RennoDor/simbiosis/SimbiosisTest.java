/*
 * Runs the mod end to end: each test starts MinecraftServer's main in a child JVM on a fresh
 * temporary world, types console commands into it and looks for expected fragments in its output,
 * mostly the player lines printed by list. One test reruns on the same folder to check saved data,
 * and the last drives ticks in process.
 */
package net.RennoDor.simbiosis;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job is typed into the stand-in server, as the README starts it; ';' ends a command. */
final class SimbiosisTest {
    @TempDir
    Path world;

    /**
     * Uses the running JDK and this JVM's class path, and merges stderr into stdout so log lines
     * can be matched too.
     */
    private String run(String commands, String... expected) throws Exception {
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                MinecraftServer.class.getName(), Simbiosis.class.getName(), world.toString()).redirectErrorStream(true).start();
        // One command per line; closing stdin ends the server's read loop, which saves and exits,
        // so readAllBytes can return.
        server.getOutputStream().write(commands.replace(';', '\n').getBytes());
        server.getOutputStream().close();
        return check(new String(server.getInputStream().readAllBytes()), expected);
    }

    private static String check(String output, String... expected) {
        for (String part : expected) {
            assertTrue(output.contains(part), part + " not in " + output);
        }
        return output;
    }

    @Test
    void loads() throws Exception {
        run("", "Simbiosis has loaded during Server Startup.");
    }

    @Test
    void onlyTheFirstLoginGetsTheHint() throws Exception {
        // a's hint is a green part, then bold yellow parts that suggest each rule's gamerule
        // command; b joins second and must get no message.
        assertFalse(run("join a;join b", "[to a] <Style[color=GREEN", "YELLOW, bold=true, clickEvent=SuggestCommand[command=/gamerule simbiosis_sf:synalgia ]",
                "YELLOW, bold=true, clickEvent=SuggestCommand[command=/gamerule simbiosis_sf:syntrophy ]").contains("[to b]"));
    }

    @Test
    void gameRulesTakeEffectAtOnce() throws Exception {
        // '1' is refused as a boolean, and with both rules off, a's 5 damage and food change leave
        // b at full values.
        run("gamerule simbiosis_sf:synalgia;gamerule simbiosis_sf:syntrophy;gamerule simbiosis_sf:synalgia 1;gamerule simbiosis_sf:synalgia false;"
                + "join a;join b;damage a 5;food a 3 1;list", "synalgia is set to: true", "syntrophy is set to: false", "Invalid boolean",
                "b survival alive health=20.0 absorption=0.0 food=20 saturation=5.0");
    }

    @Test
    void damageTakesAbsorptionThenThePool() throws Exception {
        // Absorption soaks 4 of the 6 damage, so a and b both drop by 2 to 18; creative c stays at
        // 20.
        run("join a;join b;join c;gamemode creative c;absorb a 4;damage a 6;list", "a survival alive health=18.0 absorption=0.0",
                "b survival alive health=18.0", "c creative alive health=20.0");
    }

    @Test
    void healsFillThePoolButNotFromTheDead() throws Exception {
        // Both go to 10, then 14; heal 50 caps a at 20, so damage 10 leaves 10; kill b must kill a
        // too, since respawn needs a dead player, and dead b's heal leaves respawned a at 20.
        run("join a;join b;damage a 10;heal b 4;list;heal a 50;damage a 10;list;kill b;heal b 5;respawn a;list", "a survival alive health=14.0",
                "b survival alive health=14.0", "a survival alive health=10.0", "a survival alive health=20.0");
    }

    @Test
    void poolDeathKillsAllUnlessAHandHoldsATotem() throws Exception {
        // A head-slot totem doesn't count, so kill a kills a and b; later b survives its lethal 25
        // at 1.0 with totem effects, spending a's main-hand totem but not b's off-hand one.
        run("join a;join b;join c;gamemode spectator c;give a totem_of_undying head;kill a;list;respawn a;respawn b;give a totem_of_undying;"
                + "give b totem_of_undying offhand;damage b 25;list", "a survival dead", "b survival dead", "c spectator alive", "b survival alive health=1.0",
                "regeneration, duration=900, amplifier=1", "absorption, duration=100, amplifier=1", "fire_resistance, duration=800, amplifier=0",
                "{MAINHAND=0 totem_of_undying}", "{OFFHAND=1 totem_of_undying}");
    }

    @Test
    void joinsAndRespawnsGetThePoolRefilledWhenEmpty() throws Exception {
        run("join a;damage a 5;join b;list;kill a;respawn a;list", "b survival alive health=15.0", "a survival alive health=20.0", "b survival dead");
    }

    @Test
    void survivalPlayersShareHunger() throws Exception {
        // Saturation is set before food, so food a 2 5 leaves saturation 5 over food 2; b's
        // expected 2.0 shows it capped at the food level, and creative c keeps its own food.
        run("gamerule simbiosis_sf:syntrophy true;join a;join b;join c;gamemode creative c;food a 14 3;list;food a 2 5;list;gamerule simbiosis_sf:syntrophy false;"
                + "leave a;join a;food a 10 5;food b 12 5;gamerule simbiosis_sf:syntrophy true;list", "b survival alive health=20.0 absorption=0.0 food=14 saturation=3.0",
                "c creative alive health=20.0 absorption=0.0 food=20", "b survival alive health=20.0 absorption=0.0 food=2 saturation=2.0", "a survival alive health=20.0 absorption=0.0 food=10");
    }

    @Test
    void poolsOutliveARestart() throws Exception {
        // The first run saves pools at 15 health, 14 food and 3.0 saturation; rule values aren't
        // saved, so the second run turns syntrophy on again.
        run("join a;damage a 5;gamerule simbiosis_sf:syntrophy true;food a 14 3");
        run("gamerule simbiosis_sf:syntrophy true;join b;list", "health=15.0 absorption=0.0 food=14 saturation=3.0");
        Files.writeString(world.resolve("data/simbiosis_sf/synalgia_data.properties"), "");
        Files.writeString(world.resolve("data/simbiosis_sf/syntrophy_data.properties"), "food_level=3");
        // The empty synalgia file loads without a log line, while the syntrophy file with only
        // food_level is logged by its id, whose record form ends in 'syntrophy_data]'; both pools
        // then start full.
        assertFalse(run("gamerule simbiosis_sf:syntrophy true;join b;list", "health=20.0 absorption=0.0 food=20 saturation=5.0", "syntrophy_data]")
                .contains("synalgia_data]"));
    }

    @Test
    void aHealBetweenLethalHitsAndTheNextTickStopsThePoolDeath() throws Exception {
        // Calling execute directly runs no tick between commands, unlike main; the heal before the
        // single tick must undo the pending pool death, leaving a at 4 and b's totem unspent.
        MinecraftServer server = MinecraftServer.load(Simbiosis.class, world);
        for (String command : "join a;join b;give b totem_of_undying;damage a 20;damage b 20;heal b 4".split(";")) {
            server.execute(command.split(" "));
        }
        server.tick();
        check(server.getPlayerList().getPlayers().toString(), "a survival alive health=4.0", "{MAINHAND=1 totem_of_undying}");
    }
}
