// Stand-in for the server's console (see README): loads plugins/*.jar of the working folder, then reads
// one line a line from standard input, as players and the console would act, until "stop" or its end.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Console {
    private final Server server;

    public Console(Server server) {
        this.server = server;
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Server server = new Server();
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars != null) {
            Arrays.sort(jars);
            for (File jar : jars) {
                server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}));
            }
        }
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                console.execute(line);
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
        server.stop();
    }

    /** Carries out one console line (see README). */
    public void execute(String line) {
        String[] w = line.trim().split("\\s+");
        Player player = w.length > 1 ? Bukkit.getPlayerExact(w[0]) : null;
        if (w[0].equals("join")) {
            server.join(w[1]);
        } else if (w[0].equals("op")) {
            Bukkit.getPlayerExact(w[1]).setOp(true);
        } else if (w[0].equals("perm")) {
            Bukkit.getPlayerExact(w[1]).addPermission(w[2]);
        } else if (w[0].equals("give")) {
            ItemStack item = new ItemStack(Material.valueOf(w[2].toUpperCase()));
            item.setDurability(w.length > 3 ? Short.parseShort(w[3]) : 0);
            Bukkit.getPlayerExact(w[1]).getInventory().addItem(item);
        } else if (player == null) {
            server.dispatch(server.console, line);
        } else if (w[1].startsWith("/")) {
            server.dispatch(player, line.substring(line.indexOf('/') + 1));
        } else {
            act(player, w);
        }
    }

    private void act(Player player, String[] w) {
        PlayerInventory inventory = player.getInventory();
        switch (w[1]) {
            // The held slot is stored as given, whereas Bukkit's setHeldItemSlot rejects slots
            // outside 0 to 8 with an IllegalArgumentException.
            case "hold" -> inventory.setHeldItemSlot(Integer.parseInt(w[2]));
            case "wear" -> {
                inventory.setChestplate(inventory.getItem(Integer.parseInt(w[2])));
                inventory.clear(Integer.parseInt(w[2]));
            }
            case "tp" -> {
                Location to = new Location(player.getWorld(), 0, Double.parseDouble(w[2]), 0);
                to.setPitch(Float.parseFloat(w[3]));
                player.teleport(to);
            }
            case "move" -> player.setVelocity(new Vector(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
            case "rightclick" -> server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
            case "leftclick" -> server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR));
            case "click" -> {
                Inventory open = player.getOpenInventory();
                int slot = Integer.parseInt(w[2]);
                Inventory clicked = slot < open.getSize() ? open : inventory; // past the open inventory's slots: the player's own below it
                int index = clicked == open ? slot : slot - open.getSize();
                server.getPluginManager().callEvent(new InventoryClickEvent(player, open, clicked, clicked.getItem(index)));
            }
            case "craft" -> {
                ItemStack[] matrix = Arrays.stream(w, 2, w.length).map(name -> new ItemStack(Material.valueOf(name.toUpperCase()))).toArray(ItemStack[]::new);
                // Whatever the matrix holds, the result here is always a SHIELD, whereas a real
                // crafting inventory takes its result from the recipe the matrix matches.
                CraftItemEvent craft = new CraftItemEvent(player, new CraftingInventory(new ItemStack(Material.SHIELD), matrix));
                server.getPluginManager().callEvent(craft);
                if (!craft.isCancelled()) {
                    inventory.addItem(craft.getInventory().getResult());
                    server.print(player.getName() + " crafted a SHIELD");
                }
            }
            case "inv" -> server.print(player.getName() + "'s " + inventory);
            default -> server.print("Unknown line: " + String.join(" ", w));
        }
    }
}
