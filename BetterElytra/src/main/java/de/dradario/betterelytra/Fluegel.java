/*
 * Gives players a named elytra and feather through a command, and turns clicks with a feather into
 * flight moves while an elytra is worn. A right-click in the air multiplies the current velocity,
 * and a left-click while looking steeply upward launches the player straight up. The command and
 * both moves read one YAML config loaded when the object is built, and each of them writes that
 * config with defaults if the file is missing. Each of the three actions keeps its own per-player
 * timestamp map, checked before use and refreshed after it. The feather and elytra template stacks
 * and their metas are shared by all players and rewritten on each use.
 */
package de.dradario.betterelytra;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.FileConfigurationOptions;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

/**
 * One instance acts as both command executor and event listener, so its maps, templates and config
 * are shared by every player and both entry points.
 */
public class Fluegel implements Listener, CommandExecutor {

    //#####################Variables####################//

    public HashMap<String, Long> cooldowns = new HashMap<>();
    public HashMap<String, Long> cooldownsHeadstart = new HashMap<>();
    public HashMap<String, Long> cooldownsBoost = new HashMap<>();
    /**
     * Template stacks reused for every player; the metas taken from them below are edited and
     * written back before each hand-out or replacement.
     */
    ItemStack Elytra = new ItemStack(Material.ELYTRA, 1);
    ItemStack Feather = new ItemStack(Material.FEATHER, 1);
    ItemMeta meta = Feather.getItemMeta();
    ItemMeta metae = Elytra.getItemMeta();
    File file = new File("plugins/BetterElytra", "config.yml");
    /**
     * Read once at construction; edits made to the file on disk afterwards are not reread by this
     * object.
     */
    FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
    FileConfigurationOptions cfgOptions = cfg.options();



    //#################/Elytra##########################//

    //Rechtsklick Aktiviert einen Boost
    //Oben gucken und Linksklicken Startet einen Headstart

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        Player p = (Player) sender;

                if (p.hasPermission("BetterElytra.gear") || p.isOp()) {

                    //################Config.yml erstellen#####################//

                    if (file.exists() == false) {
                        cfg.addDefault("Velocity Multiplier", 2);
                        cfg.addDefault("Sounds & Effects (true/false)", true);
                        cfg.addDefault("AutoRepair Elytra (true/false)", false);
                        cfg.addDefault("Cooldown command (/elytra)", 0);
                        cfg.addDefault("Cooldown headstart", 0);
                        cfg.addDefault("Cooldown boost", 0);
                        cfgOptions.header("=== Better Elytra1.4 by Kestrel ===\r#Want another feature? Tell me on Spigot via PM!\r#\r#Cooldown in seconds");
                        cfgOptions.copyDefaults(true);
                        cfgOptions.copyHeader(true);
                        try {
                            cfg.save(file);
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }




                    //####################Cooldown command######################//

                    if (!p.hasPermission("BetterElytra.bypasscd") && !p.isOp()) {
                        int cooldownTime = cfg.getInt("Cooldown command (/elytra)");

                        if (cooldowns.containsKey(p.getName())) {
                            // Both times are truncated to whole seconds before comparing: last use
                            // 10500 ms, cooldown 5 and now 12900 ms give 10 + 5 - 12 = 3 seconds
                            // left, while a cooldown of 0 never blocks.
                            long secondsLeft = ((cooldowns.get(p.getName()) / 1000) + cooldownTime) - (System.currentTimeMillis() / 1000);

                            if (secondsLeft > 0) {
                                p.sendMessage("§6[BetterElytra] §cYou can not use this command for another " + secondsLeft + " seconds!");
                                return true;
                            }
                        }
                    }

                    // Recorded only after the check passes, so a refused attempt does not restart
                    // the wait; it is recorded for bypassing players too.
                    cooldowns.put(p.getName(), System.currentTimeMillis()); //Adds player to cooldowns





                    //####################Lore und Enchants#####################//

                    if (meta != p.getInventory().getItemInMainHand().getItemMeta()) {
                        List<String> lore = Arrays.asList(
                            "§aRightclick for a boost!",
                            "§aLeftclick & look upwards for a headstart",
                            "§bMay the Flying Chicken be with you."
                        );

                        meta.setLore(lore);
                        meta.setDisplayName("§6Feather of the Flying Chicken");
                        metae.setDisplayName("§aBetter Elytra");

                        Feather.setItemMeta(meta);
                        Elytra.setItemMeta(metae);

                        Feather.addUnsafeEnchantment(Enchantment.OXYGEN, 0); //Enchantment, Level
                        Elytra.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 1);

                        // Both items go into free inventory space rather than replacing the held
                        // item.
                        p.getInventory().addItem(Feather); //Adds Item to your Inv
                        p.getInventory().addItem(Elytra);
                    }

                    p.sendMessage("§8- - - BetterElytra - - -");
                    p.sendMessage("§r§7You received your Elytra and the Feather.");
                    p.sendMessage("§cWhen mid-air, §6rightclick §cit to get a boost!");
                    p.sendMessage("§7It will §6multiply your velocity, §7so when flying upwards, it boosts you upwards.");
                    p.sendMessage("§aFor a §6headstart§a, look upwards and leftclick the feather!");
                    p.sendMessage("§8- - - - - - - - - - - - -");
                    return true;
        }
        // Reached only when the sender has neither the gear permission nor op.
        p.sendMessage("§cYou are not allowed to execute this command.");
        return true;
    }

    @EventHandler
    public void onClick(PlayerInteractEvent e) {
        final Player p = e.getPlayer();
        Location location = p.getLocation();

        // The empty branch lets permitted players continue; everyone else leaves here.
        if (p.hasPermission("BetterElytra.fly") || p.isOp()) {

        } else {
            return;
        }

        // This null check must come before the getType call below, because a player with no
        // chestplate would otherwise fail there.
        if (p.getInventory().getChestplate() == null) {
            return;
        }
        if (e.getPlayer().getInventory().getChestplate().getType() != Material.ELYTRA) {
            return;
        }

        //####################Feather was rightclicked?#############################//

        if (p.getInventory().getItemInMainHand().getType() == Material.FEATHER) {
            // Only a click into the air counts; right-clicking a block does not boost.
            if (e.getAction() == Action.RIGHT_CLICK_AIR) {

                // Takes the block two below the player's block Y. For example, Y 70.4 gives block
                // Y 68. It must be air, so the boost is refused near the ground.
                Location ploc = new Location(p.getWorld(), p.getLocation().getX(), p.getLocation().getBlockY() - 2, p.getLocation().getZ());

                if (ploc.getBlock().getType() != Material.AIR) {
                    return;
                }

                if (file.exists() == false) {
                    cfg.addDefault("Velocity Multiplier", 2);
                    cfg.addDefault("Sounds & Effects (true/false)", true);
                    cfg.addDefault("AutoRepair Elytra (true/false)", false);
                    cfg.addDefault("Cooldown command (/elytra)", 0);
                    cfg.addDefault("Cooldown headstart", 0);
                    cfg.addDefault("Cooldown boost", 0);
                    cfgOptions.header("=== Better Elytra1.3 by Kestrel ===\r#Want another feature? Tell me on Spigot via PM!\r#\r#Cooldown in seconds");
                    cfgOptions.copyDefaults(true);
                    cfgOptions.copyHeader(true);
                    try {
                        cfg.save(file);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }

                //#####################Cooldown boost#######################//

                if (!p.hasPermission("BetterElytra.bypasscd") && !p.isOp()) {
                    int cooldownTimeBoost = cfg.getInt("Cooldown boost");

                    if (cooldownsBoost.containsKey(p.getName())) {
                        // Same whole-second arithmetic as the command cooldown, using the separate
                        // boost timestamps and the boost cooldown value.
                        long secondsLeft = ((cooldownsBoost.get(p.getName()) / 1000) + cooldownTimeBoost) - (System.currentTimeMillis() / 1000);

                        if (secondsLeft > 0) {
                            p.sendMessage("§6[BetterElytra] §cYou can not use §aboosts §cfor another " + secondsLeft + " seconds!");
                            return;
                        }
                    }
                }

                // Refreshed before the boost is applied, so every accepted boost restarts the
                // wait.
                cooldownsBoost.put(p.getName(), System.currentTimeMillis()); //Adds player to cooldowns

                //#########################Boost#############################//
                p.setVelocity(p.getVelocity().multiply(cfg.getInt("Velocity Multiplier")));


                List<String> lore = Arrays.asList(
                    "§aRightclick for a boost!",
                    "§aLeftclick & look upwards for a headstart",
                    "§bMay the Flying Chicken be with you."
                );

                meta.setLore(lore); //Adds Lore to Item
                meta.setDisplayName("§6Feather of the Flying Chicken");

                Feather.setItemMeta(meta);
                Feather.addUnsafeEnchantment(Enchantment.OXYGEN, 1); //Enchantment, Level
                // The shared template is cloned and given the held stack's size, so any feather in
                // hand is swapped for the named, enchanted one without changing its count.
                ItemStack held = Feather.clone();
                held.setAmount(p.getInventory().getItemInMainHand().getAmount()); //Keeps the held amount
                p.getInventory().setItemInMainHand(held);


                // This return also skips the auto-repair below, so the elytra is repaired only
                // when sounds and effects are enabled.
                if (cfg.getBoolean("Sounds & Effects (true/false)") == false) {
                    return;
                }
                    location.getWorld().playSound(location, Sound.ENTITY_FIREWORK_LAUNCH, 10, 0);
                if (cfg.getBoolean("AutoRepair Elytra (true/false)") == true) {
                    // Durability is the damage taken, so 0 means fully repaired
                    p.getInventory().getChestplate().setDurability((short) 0);
                }
            }
        }

        //######################Linksklick in der Luft++ nach oben#############################//

        if (p.getLocation().getPitch() < -70) {
            if (e.getAction() == Action.LEFT_CLICK_AIR) {
                    // Unlike the boost, the feather check sits inside the pitch and action checks,
                    // and no air-below check is made.
                    if(p.getInventory().getItemInMainHand().getType() != Material.FEATHER) {
                        return;
                    }

                    if (file.exists() == false) {
                        cfg.addDefault("Velocity Multiplier", 2);
                        cfg.addDefault("Sounds & Effects (true/false)", true);
                        cfg.addDefault("AutoRepair Elytra (true/false)", false);
                        cfg.addDefault("Cooldown command (/elytra)", 0);
                        cfg.addDefault("Cooldown headstart", 0);
                        cfg.addDefault("Cooldown boost", 0);
                        cfgOptions.header("=== Better Elytra1.3 by Kestrel ===\r#Want another feature? Tell me on Spigot via PM!\r#\r#Cooldown in seconds");
                        cfgOptions.copyDefaults(true);
                        cfgOptions.copyHeader(true);
                        try {
                            cfg.save(file);
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }

                    //#######################Cooldown Headstart##########################//

                if (!p.hasPermission("BetterElytra.bypasscd") && !p.isOp()){
                    int cooldownTimeHead = cfg.getInt("Cooldown headstart");

                    if (cooldownsHeadstart.containsKey(p.getName())) {
                        // Uses the headstart timestamps and cooldown with the same whole-second
                        // truncation as the other two cooldowns.
                        long secondsLeftHead = ((cooldownsHeadstart.get(p.getName()) / 1000) + cooldownTimeHead) - (System.currentTimeMillis() / 1000);

                        if (secondsLeftHead > 0) {
                            p.sendMessage("§6[BetterElytra] §cYou can not use §bheadstarts §cfor another " + secondsLeftHead + " seconds!");
                            return;
                                }
                    }
                }

                    cooldownsHeadstart.put(p.getName(), System.currentTimeMillis()); //Adds player to cooldowns

                    // Replaces the whole velocity with a fixed upward one, discarding any
                    // horizontal motion the player had.
                    p.setVelocity(new Vector(0,7.5,0));

                    List<String> lore = Arrays.asList(
                        "§aRightclick for a boost!",
                        "§aLeftclick & look upwards for a headstart",
                        "§bMay the Flying Chicken be with you."
                    );

                    meta.setLore(lore); //Adds Lore to Item
                    meta.setDisplayName("§6Feather of the Flying Chicken");

                    Feather.setItemMeta(meta);
                    Feather.addUnsafeEnchantment(Enchantment.OXYGEN, 1);
                    // Same template clone and count-keeping swap as in the boost branch.
                    ItemStack held = Feather.clone();
                    held.setAmount(p.getInventory().getItemInMainHand().getAmount()); //Keeps the held amount
                    p.getInventory().setItemInMainHand(held);

                    // With effects off, the message, the sound and the particle effect are all
                    // skipped.
                    if (cfg.getBoolean("Sounds & Effects (true/false)") == false) {
                        return;
                    }
                    p.sendMessage("§aWOOOOSH");
                    // The sound plays at the location captured when the event started.
                    location.getWorld().playSound(location, Sound.ENTITY_BAT_TAKEOFF, 10, 0); //Sound an Location, für alle sichtbar


                    location.getWorld().playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 1);
            }
        }
    }
}
