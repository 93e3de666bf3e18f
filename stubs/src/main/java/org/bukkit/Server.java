// Stand-in for the Minecraft server, which can't be had here (see README): it loads the plugins as a
// server does, keeps the players, and hands on commands and events.
package org.bukkit;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final World world = new World(this);
    final Map<String, Player> players = new HashMap<>();
    final ConsoleCommandSender console = new ConsoleCommandSender(this);
    /** Every line the server printed for the players and the console, kept for tests. */
    public final List<String> log = new ArrayList<>();

    public Server() {
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Loads the plugin whose plugin.yml this class loader holds: creates its main class, joins it to the server and its commands, enables it. */
    public void load(ClassLoader loader) throws IOException, ReflectiveOperationException {
        Map<?, ?> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        Map<String, PluginCommand> own = new HashMap<>();
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            own.put(name.toString(), commands.computeIfAbsent(name.toString(), label -> new PluginCommand()));
        }
        plugin.join(this, own);
        plugins.add(plugin);
        plugin.onEnable();
    }

    /** A player joins: not op, no permissions, empty inventory, at y 64 on the ground, looking ahead, still. */
    public Player join(String name) {
        Player player = new Player(this, name, new Location(world, 0, 64, 0));
        players.put(name.toLowerCase(), player);
        print(name + " joined the game");
        return player;
    }

    /** Runs a command line (its label first, no slash) for the sender, through the executor set on that label's command. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public void stop() {
        plugins.forEach(JavaPlugin::onDisable);
        plugins.clear();
    }

    public void print(String line) {
        System.out.println(line);
        log.add(line);
    }
}
