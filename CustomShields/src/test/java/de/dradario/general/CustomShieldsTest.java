package de.dradario.general;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.Server;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** CustomShields loaded from its plugin.yml on the stand-in server, driven by console lines. */
class CustomShieldsTest {
    private static final String ETERNAL_FIRE = "SHIELD \"§rThe Eternal Fire\" lore [§r§6It shall guide you.] banner BLACK [YELLOW FLOWER, RED BRICKS]";
    private static final String GAINED = "§6[§bCustom§6Shields§b] §aYou received your custom shield!";
    private Server server;
    private Console console;

    @BeforeEach
    void freshServer() throws Exception {
        if (Files.exists(Path.of("plugins"))) {
            try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        start();
    }

    /** Loads the plug-in's classes anew, as a restarted server has them: shielddesign keeps its files in static fields. */
    private void start() throws Exception {
        server = new Server();
        // Resolving "." against the plugin.yml URL gives the folder holding that file, which
        // becomes this loader's only search root.
        server.load(new URLClassLoader(new URL[] {new URL(getClass().getResource("/plugin.yml"), ".")}, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.startsWith("de.dradario.general.") && !name.startsWith("de.dradario.shielddesign.")) {
                    return super.loadClass(name, resolve);
                }
                // Plug-in classes skip the parent and are defined here, so each start gets new
                // Class objects with fresh statics. The lock and findLoadedClass keep a class from
                // being defined twice, which would throw LinkageError.
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    return loaded != null ? loaded : findClass(name);
                }
            }
        });
        console = new Console(server);
    }

    private List<String> run(String... lines) {
        int from = server.log.size();
        for (String line : lines) {
            console.execute(line);
        }
        return server.log.subList(from, server.log.size());
    }

    private static void edit(String file, String from, String to) throws IOException {
        Path path = Path.of("plugins/CustomShields", file);
        // This is a plain replace of every occurrence, not a regex. If the text is absent, the
        // file is rewritten unchanged and nothing fails here.
        Files.writeString(path, Files.readString(path).replace(from, to));
    }

    private static PlayerInventory inventory(String name) {
        return Bukkit.getPlayerExact(name).getInventory();
    }

    @Test
    void startWritesTheFilesAndStartAndStopArePrinted() throws Exception {
        // Both files exist right after the @BeforeEach start, before any command is run.
        assertTrue(Files.exists(Path.of("plugins/CustomShields/config.yml")) && Files.exists(Path.of("plugins/CustomShields/messages.yml")));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            server.stop();
            start();
        } finally {
            System.setOut(out);
        }
        assertEquals("Stopping CustomShields v1.4.5)\nStarting CustomShields v1.4.5\n", printed.toString(StandardCharsets.UTF_8));
    }

    @Test
    void noOrUnknownSubCommandAnswersUsage() {
        String usage = "§6[§bCustom§6Shields§b] §4Usage: /shield [get/give/addp/list/reload/amount]";
        // The bare label and an unknown word give the same usage line.
        assertEquals(List.of(usage, usage), run("shield", "shield colour"));
    }

    @Test
    void getOpensTheMenuMadeFromConfig() {
        // The console is refused; the menu needs a player.
        assertEquals(List.of("§6[§bCustom§6Shields§b]§4 Only players can execute this command."), run("shield get"));
        run("join Steve", "op Steve", "Steve /shield get");
        assertEquals("§aCustom Shields", Bukkit.getPlayerExact("Steve").getOpenInventory().getName());
        // Slot 0 holds template 1 and slot 8 holds France, whose empty lore shows as a lone §r.
        assertEquals(ETERNAL_FIRE, Bukkit.getPlayerExact("Steve").getOpenInventory().getItem(0).toString());
        assertEquals("SHIELD \"§rFrance\" lore [§r] banner WHITE [BLUE STRIPE_LEFT, BLUE STRIPE_LEFT, BLUE STRIPE_LEFT, RED STRIPE_RIGHT, RED STRIPE_RIGHT, "
                + "RED STRIPE_RIGHT]", Bukkit.getPlayerExact("Steve").getOpenInventory().getItem(8).toString());
    }

    @Test
    void getIsAllowedByNodeOpOrPlayersYml() {
        // There are three ways to be allowed: the get node (Steve), op (Olaf), or an allowance
        // above 0 in players.yml (Alex). Bob's allowance of 0 gets its own answer, and Eve has
        // none of these.
        run("join Steve", "perm Steve CustomShields.get", "join Olaf", "op Olaf", "join Alex", "join Bob", "join Eve", "shield addp Alex 2", "shield addp Bob 0");
        for (String name : List.of("Steve", "Olaf", "Alex")) {
            run(name + " /shield get");
            assertEquals("§aCustom Shields", Bukkit.getPlayerExact(name).getOpenInventory().getName(), name);
        }
        assertEquals(List.of("[Bob] §c[CustomShields] You have 0 shields left."), run("Bob /shield get"));
        assertEquals(List.of("[Eve] §cYou are not allowed to execute this command."), run("Eve /shield get"));
    }

    @Test
    void menuClickPutsTheShieldInTheOffHandForAListedPlayer() throws IOException {
        // Alex needs a plain shield to turn into a design. A click spends one of the allowance,
        // shows the count left and closes the menu.
        run("join Alex", "shield addp Alex 1", "give Alex SHIELD", "Alex /shield get");
        assertEquals(List.of("[Alex] 0 shields left", "[Alex] " + GAINED, "Alex closes §aCustom Shields"),
                run("Alex click 0"));
        assertEquals(ETERNAL_FIRE, inventory("Alex").getItemInOffHand().toString());
        // The plain shield in slot 0 is used up, and the design goes to the off hand.
        assertEquals(null, inventory("Alex").getItem(0));
        // Names are stored lowercase in players.yml.
        assertTrue(Files.readString(Path.of("plugins/CustomShields/players.yml")).contains("alex: 0"));
        assertEquals(List.of("[Alex] §c[CustomShields] You have 0 shields left."), run("Alex /shield get"));
    }

    @Test
    void aClickOnTheOwnInventoryBelowTheMenuPicksNothing() {
        run("join Steve", "op Steve", "give Steve SHIELD", "Steve /shield get");
        // Slot 54 lies past the menu, in the player's own inventory shown below it, so nothing is
        // picked.
        assertEquals(List.of(), run("Steve click 54"));
        assertEquals("AIR", inventory("Steve").getItemInOffHand().toString());
    }

    @Test
    void menuRefusesAFullInventoryThenTheSameShieldTwice() {
        run("join Steve", "perm Steve CustomShields.get", "Steve /shield get");
        assertEquals(List.of(), run("Steve click 5"), "an empty slot");
        // 36 stones fill every main slot. Steve holds no shield, yet the full-inventory answer
        // comes, so that check runs before the one for a held shield.
        for (int i = 0; i < 36; i++) {
            run("give Steve STONE");
        }
        assertEquals(List.of("[Steve] §c[CustomShields] Your inventory is full!", "Steve closes §aCustom Shields"), run("Steve click 0"));
        for (int i = 0; i < 36; i++) {
            inventory("Steve").clear(i);
        }
        // Steve takes design 1, then design 2, which leaves design 1 in slot 1. Picking design 1
        // again is then refused until he has the multiple node.
        run("give Steve SHIELD", "Steve /shield get", "Steve click 0", "give Steve SHIELD", "Steve /shield get", "Steve click 1", "Steve /shield get");
        assertEquals(ETERNAL_FIRE, inventory("Steve").getItem(1).toString());
        assertEquals(List.of("[Steve] §c[CustomShields] You may only have one of each shield at the same time."), run("Steve click 0"));
        run("perm Steve CustomShields.multiple");
        assertEquals(List.of("[Steve] " + GAINED, "Steve closes §aCustom Shields"), run("Steve click 0"));
    }

    @Test
    void menuChecksTiersThenAShield() throws Exception {
        // The lores "Tier 1" to "Tier 3" mark the templates in slots 0, 1 and 8.
        edit("config.yml", "lore: §6It shall guide you.", "lore: Tier 1");
        edit("config.yml", "lore: §cFor the lord!", "lore: Tier 2");
        edit("config.yml", "name: France\n    lore: ''", "name: France\n    lore: Tier 3");
        run("reload");
        run("join Eve", "perm Eve CustomShields.get", "give Eve SHIELD", "Eve /shield get");
        assertEquals(List.of("[Eve] §cYou do not have access to tier 1 shields."), run("Eve click 0"));
        assertEquals(List.of("[Eve] §cYou do not have access to tier 2 shields."), run("Eve click 1"));
        assertEquals(List.of("[Eve] §cYou do not have access to tier 3 shields."), run("Eve click 8"));
        run("perm Eve CustomShields.tier2", "perm Eve CustomShields.multiple");
        // The tier2 node also opens tier 1 but not tier 3.
        assertTrue(run("Eve click 0").contains("[Eve] " + GAINED));
        assertTrue(run("Eve /shield get", "Eve click 1").contains("[Eve] " + GAINED));
        assertTrue(run("Eve /shield get", "Eve click 8").contains("[Eve] §cYou do not have access to tier 3 shields."));
        run("perm Eve CustomShields.tier3", "Eve /shield get");
        assertTrue(run("Eve click 8").contains("[Eve] " + GAINED));

        run("join Bob", "perm Bob CustomShields.get", "Bob /shield get");
        // Slot 9 has no tier, so Bob, holding no shield, meets the need-a-shield check; the
        // multiple node lets him past it.
        assertEquals(List.of("[Bob] §c[CustomShields] You need a shield before changing its design."), run("Bob click 9"));
        run("perm Bob CustomShields.multiple");
        assertTrue(run("Bob click 9").contains("[Bob] " + GAINED));
    }

    @Test
    void giveShieldIntoTheOffHandOrAnswersItsErrors() {
        run("join Steve", "join Alex", "shield give Steve 1", "shield give Steve 4");
        // After give 1 and give 4, France is in the off hand and template 1 is in slot 0. Given
        // items keep the config text without the §r the menu adds.
        assertEquals("SHIELD \"France\" lore [] banner WHITE [BLUE STRIPE_LEFT, BLUE STRIPE_LEFT, BLUE STRIPE_LEFT, RED STRIPE_RIGHT, RED STRIPE_RIGHT, "
                + "RED STRIPE_RIGHT]", inventory("Steve").getItemInOffHand().toString());
        assertEquals("SHIELD \"The Eternal Fire\" lore [§6It shall guide you.] banner BLACK [YELLOW FLOWER, RED BRICKS]", inventory("Steve").getItem(0).toString());
        // The errors in order: a missing number, a player who is offline, a number past the list,
        // and a non-op sender.
        assertEquals(List.of("§c[CustomShields] Usage: /shield give [Name] [NumberOfShieldInConfig]",
                "§c[CustomShields] Player not found. Is he online?",
                "§c[CustomShields] This shield does not exist. Make sure you used the number from the list (/shield list)!",
                "[Alex] §cYou are not allowed to execute this command."),
                run("shield give Steve", "shield give Nobody 4", "shield give Steve 99", "Alex /shield give Steve 2"));
        for (int i = 0; i < 36; i++) {
            run("give Alex STONE");
        }
        // With all 36 slots full, give refuses even though the off hand is empty, and it answers
        // the player rather than the console.
        assertTrue(run("shield give Alex 2").get(0).startsWith("[Alex] [CustomShields] Your inventory is full."));
        assertEquals("AIR", inventory("Alex").getItemInOffHand().toString());
    }

    @Test
    void addpSetsTheAllowanceInPlayersYmlOrAnswersItsErrors() throws IOException {
        run("join Alex");
        assertEquals(List.of("§aSuccesfully added Alex. He does now have 3 shields available.", "[Alex] §63§r shields left"),
                run("shield addp Alex 3", "Alex /shield amount"));
        // The key is lowercase, as with allowances spent through the menu.
        assertTrue(Files.readString(Path.of("plugins/CustomShields/players.yml")).contains("alex: 3"));
        assertEquals(List.of("§6[§bCustom§6Shields§b] §cUsage: /shield addp [Name] [Amount]", "§c[CustomShields] Player not found. Is he online?",
                "[Alex] §cYou are not allowed to execute this command."), run("shield addp Alex", "shield addp Nobody 3", "Alex /shield addp Alex 9"));
    }

    @Test
    void amountIsForPlayersAndUnlimitedWithTheGetNode() {
        run("join Steve", "perm Steve CustomShields.get");
        // The console gets the refusal without a prefix, and the get node makes the amount
        // unlimited.
        assertEquals(List.of("Only players can execute this command.", "[Steve] §aUnlimited"), run("shield amount", "Steve /shield amount"));
    }

    @Test
    void listNamesEveryTemplate() {
        // The list is one message with a line break per entry. A header plus 26 templates gives 27
        // lines, so entry 26 sits at index 26.
        List<String> list = List.of(run("shield list").get(0).split("\n"));
        assertEquals(27, list.size());
        assertEquals(List.of("§6[§bCustom§6Shields§b] §cList of shields", "§r§a1: §rThe Eternal Fire"), list.subList(0, 2));
        assertEquals("§r§a26: §rHungary", list.get(26));
    }

    @Test
    void anEditedTemplateShowsInListGiveAndAfterReloadInTheMenu() throws IOException {
        run("join Steve", "op Steve", "join Alex", "Steve /shield get");
        edit("config.yml", "name: The Eternal Fire", "name: ^bThe Blue Fire");
        edit("config.yml", "basecolor: BLACK", "basecolor: BLUE");
        edit("messages.yml", "All files reloaded.", "Reloaded.");
        run("shield give Steve 1");
        // "^b" stays raw in the given item, but the list and the reloaded menu show it as §b.
        assertEquals("SHIELD \"^bThe Blue Fire\" lore [§6It shall guide you.] banner BLUE [YELLOW FLOWER, RED BRICKS]", inventory("Steve").getItemInOffHand().toString());
        assertTrue(run("shield list").get(0).contains("§r§a1: §r§bThe Blue Fire\n"));
        run("Steve /shield get");
        // Before the reload, the menu still shows the old template.
        assertEquals(ETERNAL_FIRE, Bukkit.getPlayerExact("Steve").getOpenInventory().getItem(0).toString());
        assertEquals(List.of("[Alex] §cYou are not allowed to execute this command."), run("Alex /shield reload"));
        // The reload answer already uses the edited messages.yml text.
        assertTrue(run("shield reload").contains("Reloaded."));
        run("Steve /shield get");
        assertEquals("SHIELD \"§r§bThe Blue Fire\" lore [§r§6It shall guide you.] banner BLUE [YELLOW FLOWER, RED BRICKS]",
                Bukkit.getPlayerExact("Steve").getOpenInventory().getItem(0).toString());
    }

    @Test
    void craftingAColouredShieldIsBlocked() {
        run("join Steve");
        // A banner in the grid gets the listener's message and no item. A shield crafted from
        // stone alone goes through.
        assertEquals(List.of("[Steve] §cUse /shield get to receive colored Shields."), run("Steve craft SHIELD BANNER"));
        assertEquals(null, inventory("Steve").getItem(0));
        assertEquals(List.of("Steve crafted a SHIELD"), run("Steve craft STONE"));
    }
}
