package de.dradario.general;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** BetterElytra loaded from its plugin.yml on the stand-in server, driven by console lines. */
class BetterElytraTest {
    /**
     * edit and the reads of this file throw an IOException while it is missing, so tests that edit
     * it first run /elytra once.
     */
    private static final Path CONFIG = Path.of("plugins/BetterElytra/config.yml");
    private Server server;
    private Console console;

    @BeforeEach
    void freshServer() throws Exception {
        // Wipes what a previous test left, so the plug-in starts without a config. In reverse
        // order, every file comes before the folder that holds it, so each folder is already empty
        // when its own delete comes.
        if (Files.exists(Path.of("plugins"))) {
            try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        start();
    }

    private void start() throws Exception {
        // Making a Server also points Bukkit's static server at it, so Bukkit.getPlayerExact in
        // the tests reads this server's players.
        server = new Server();
        // This is the test's own class loader, so after a restart the plug-in classes are already
        // loaded and their static fields keep their values.
        server.load(getClass().getClassLoader());
        console = new Console(server);
    }

    private void restart() throws Exception {
        // stop calls onDisable on each loaded plug-in; the old log and players go with the old
        // server.
        server.stop();
        start();
    }

    private List<String> run(String... lines) {
        int from = server.log.size();
        for (String line : lines) {
            console.execute(line);
        }
        return server.log.subList(from, server.log.size());
    }

    private static void edit(String setting, String value) throws IOException {
        // The setting is quoted because names hold regex characters, such as the parentheses in
        // "Cooldown command (/elytra)". ": .*" stops at the line break, so "Cooldown boost: 0"
        // becomes "Cooldown boost: 60".
        Files.writeString(CONFIG, Files.readString(CONFIG).replaceAll(java.util.regex.Pattern.quote(setting) + ": .*", setting + ": " + value));
    }

    /** A player with the gear and fly nodes, the feather held, the elytra worn. */
    private void flyer(String name) {
        // Order matters: /elytra needs the gear node and puts the elytra in slot 1, and only then
        // can wear 1 move it to the chest.
        run("join " + name, "perm " + name + " BetterElytra.gear", "perm " + name + " BetterElytra.fly", name + " /elytra", name + " wear 1");
    }

    @Test
    void startAndStopArePrinted() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Server.print writes to System.out, so a buffer here catches the stop and start lines.
        // The finally restores the real stream even if restart throws.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            restart();
        } finally {
            System.setOut(out);
        }
        assertEquals("Stopping BetterElytra v1.4\nStarting BetterElytra v1.4\n", printed.toString(StandardCharsets.UTF_8));
    }

    @Test
    void elytraCommandWritesConfigAndGivesFeatherAndElytra() throws IOException {
        run("join Steve", "perm Steve BetterElytra.gear");
        List<String> out = run("Steve /elytra");
        assertEquals(List.of("[Steve] §8- - - BetterElytra - - -", "[Steve] §r§7You received your Elytra and the Feather.",
                "[Steve] §cWhen mid-air, §6rightclick §cit to get a boost!",
                "[Steve] §7It will §6multiply your velocity, §7so when flying upwards, it boosts you upwards.",
                "[Steve] §aFor a §6headstart§a, look upwards and leftclick the feather!", "[Steve] §8- - - - - - - - - - - - -"), out);
        ItemStack feather = Bukkit.getPlayerExact("Steve").getInventory().getItem(0);
        assertEquals("§6Feather of the Flying Chicken", feather.getItemMeta().getDisplayName());
        assertEquals(3, feather.getItemMeta().getLore().size());
        assertEquals("§aBetter Elytra", Bukkit.getPlayerExact("Steve").getInventory().getItem(1).getItemMeta().getDisplayName());
        assertTrue(Files.readString(CONFIG).startsWith("# === Better Elytra1.4 by Kestrel ===\n"));
        assertTrue(Files.readString(CONFIG).endsWith("Velocity Multiplier: 2\nSounds & Effects (true/false): true\nAutoRepair Elytra (true/false): false\n"
                + "Cooldown command (/elytra): 0\nCooldown headstart: 0\nCooldown boost: 0\n"));
    }

    @Test
    void elytraCommandNeedsGearNodeOrOp() {
        // The first logged line is the join message, so subList(1, 2) keeps only the answer to
        // /elytra. Once Alex is op, the same command gives the six help lines.
        assertEquals(List.of("[Alex] §cYou are not allowed to execute this command."), run("join Alex", "Alex /elytra").subList(1, 2));
        assertEquals(null, Bukkit.getPlayerExact("Alex").getInventory().getItem(0));
        assertEquals(6, run("op Alex", "Alex /elytra").size());
    }

    @Test
    void commandCooldownRefusesAPlainPlayerButNotBypasscd() throws Exception {
        run("join Steve", "perm Steve BetterElytra.gear", "Steve /elytra");
        // The restart makes the plug-in read the new 60-second cooldown.
        edit("Cooldown command (/elytra)", "60");
        restart();
        run("join Steve", "perm Steve BetterElytra.gear", "join Alex", "perm Alex BetterElytra.gear", "perm Alex BetterElytra.bypasscd");
        // Steve's first use after the restart still passes. Alex, with bypasscd, gets the full
        // answer on the second use too.
        assertEquals(6, run("Steve /elytra").size());
        assertEquals(List.of("[Steve] §6[BetterElytra] §cYou can not use this command for another 60 seconds!"), run("Steve /elytra"));
        run("Alex /elytra");
        assertEquals(6, run("Alex /elytra").size());
    }

    @Test
    void rightClickBoostsByTheMultiplierWithSound() {
        flyer("Steve");
        // tp takes height and pitch: y 100 has air below, and pitch 0 looks ahead. The boost
        // multiplies the velocity by the default 2, so (1, 0, 0.5) becomes (2, 0, 1).
        List<String> out = run("Steve tp 100 0", "Steve move 1 0 0.5", "Steve rightclick");
        assertEquals(List.of("Steve's velocity is now (1.0, 0.0, 0.5)", "Steve's velocity is now (2.0, 0.0, 1.0)",
                "sound ENTITY_FIREWORK_LAUNCH at (0.0, 100.0, 0.0) (volume 10.0, pitch 0.0)"), out);
        assertTrue(run("Steve inv").get(0).contains("0: FEATHER \"§6Feather of the Flying Chicken\""));
        Bukkit.getPlayerExact("Steve").getInventory().setItem(0, new ItemStack(Material.FEATHER, 16));
        run("Steve rightclick");
        assertEquals(16, Bukkit.getPlayerExact("Steve").getInventory().getItemInMainHand().getAmount(), "a held stack of feathers stays whole");
    }

    @Test
    void noBoostWithoutFlyNodeWornElytraFeatherOrAirBelow() {
        // Each step below clears one cause of refusal and leaves the next, so every empty answer
        // has a single cause.
        run("join Alex", "op Alex", "Alex /elytra", "Alex tp 100 0", "Alex move 1 0 0");
        assertEquals(List.of(), run("Alex rightclick"), "no elytra worn");
        run("Alex wear 1", "Alex hold 5");
        assertEquals(List.of(), run("Alex rightclick"), "no feather in hand");
        run("Alex hold 0", "Alex tp 65 0");
        assertEquals(List.of(), run("Alex rightclick"), "ground two blocks below");
        flyer("Steve");
        run("Steve tp 100 0", "Steve move 1 0 0");
        assertEquals(2, run("Steve rightclick").size());
        run("join Bob", "perm Bob BetterElytra.gear", "Bob /elytra", "Bob wear 1", "Bob tp 100 0", "Bob move 1 0 0");
        assertEquals(List.of(), run("Bob rightclick"), "no fly node");
    }

    @Test
    void leftClickLookingUpGivesAHeadstart() {
        flyer("Steve");
        // Pitch -80 counts as looking up and -60 does not. The headstart sets a fixed (0, 7.5, 0)
        // rather than a multiple, and with sounds on it adds a message, a sound and an effect.
        assertEquals(List.of("Steve's velocity is now (0.0, 7.5, 0.0)", "[Steve] §aWOOOOSH",
                "sound ENTITY_BAT_TAKEOFF at (0.0, 100.0, 0.0) (volume 10.0, pitch 0.0)", "effect ENDER_SIGNAL at (0.0, 100.0, 0.0)"),
                run("Steve tp 100 -80", "Steve leftclick"));
        assertEquals(List.of(), run("Steve tp 100 -60", "Steve leftclick"), "not looking up");
        Bukkit.getPlayerExact("Steve").getInventory().setItem(0, new ItemStack(Material.FEATHER, 16));
        run("Steve tp 100 -80", "Steve leftclick");
        assertEquals(16, Bukkit.getPlayerExact("Steve").getInventory().getItemInMainHand().getAmount(), "a held stack of feathers stays whole");
    }

    @Test
    void configSetsMultiplierAutoRepairSoundsAndBoostCooldown() throws Exception {
        run("join Steve", "op Steve", "Steve /elytra");
        edit("Velocity Multiplier", "3");
        edit("AutoRepair Elytra (true/false)", "true");
        restart();
        flyer("Steve");
        // (1, 0, 0.5) times 3 gives (3, 0, 1.5). With AutoRepair on, the worn elytra's durability
        // is 0 after the boost.
        run("give Steve ELYTRA 50", "Steve wear 1", "Steve tp 100 0", "Steve move 1 0 0.5");
        assertTrue(run("Steve rightclick").contains("Steve's velocity is now (3.0, 0.0, 1.5)"));
        assertEquals(0, Bukkit.getPlayerExact("Steve").getInventory().getChestplate().getDurability());

        edit("Sounds & Effects (true/false)", "false");
        edit("Cooldown boost", "60");
        restart();
        flyer("Steve");
        run("Steve tp 100 0", "Steve move 1 0 0");
        // With sounds off, only the velocity line is logged. The boost cooldown refuses the second
        // right-click but not the headstart, whose own cooldown stays 0.
        assertEquals(List.of("Steve's velocity is now (3.0, 0.0, 0.0)"), run("Steve rightclick"));
        assertEquals(List.of("[Steve] §6[BetterElytra] §cYou can not use §aboosts §cfor another 60 seconds!"), run("Steve rightclick"));
        assertEquals(List.of("Steve's velocity is now (0.0, 7.5, 0.0)"), run("Steve tp 100 -80", "Steve leftclick"));
    }
}
