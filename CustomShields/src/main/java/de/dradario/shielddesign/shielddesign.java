/*
 * Hands out shields with banner designs in two ways: through the /shield command and through a
 * 54-slot chest menu. Three YAML files back it: config.yml holds the template definitions,
 * players.yml holds each player's remaining free picks, and messages.yml holds all reply texts.
 * Each loader writes defaults when its file is missing and then reloads from disk. onCommand
 * dispatches on the first argument: get opens the menu that createInv fills from the templates,
 * and give builds one shield straight into a named player's off hand. addp sets a count, amount
 * and list report, and reload rebuilds everything. onClick turns a click in the menu into a pick,
 * checking permissions and tier lore before swapping the shield into the off hand and charging the
 * player's count. The shared state across these paths is the menu, the template cursor
 * templateNumber and the loaded configurations.
 */
package de.dradario.shielddesign;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.block.Banner;
import org.bukkit.block.banner.Pattern;
import org.bukkit.block.banner.PatternType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Serves as both command executor and event listener. onClick recognises the menu by its title
 * rather than by the inv field, so any menu with that title is handled.
 */
public class shielddesign implements CommandExecutor, Listener {
    /**
     * Index of the next template createInv will build, starting at 1. It only moves upward. Once
     * every template is built, later createInv calls find no template at this index and leave inv
     * untouched until reload resets it to 1.
     */
    int templateNumber = 1;
    /**
     * Read once when the instance is created, from cfg3, which is static and therefore already
     * loaded by then. Reloading messages.yml later does not change this text. It is appended after
     * counts, giving output such as "2 shields left".
     */
    String shieldsleft = cfg3.getString("Success.ShieldsLeft");
    /**
     * Template definitions. They are static so that the static loadFile can fill and reload them.
     */
    public static File file = new File("plugins/CustomShields" , "config.yml");
    /**
     * Loaded at class initialisation, before loadFile has had a chance to create the file, so
     * until loadFile runs it holds only what was on disk.
     */
    public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
    /**
     * Per-player pick counts, stored under "Players.<lower-cased name>". These are instance fields
     * handled by the instance method loadFile2.
     */
    File file2 = new File("plugins/CustomShields" , "players.yml");
    FileConfiguration cfg2 = YamlConfiguration.loadConfiguration(file2);
    /**
     * Message texts under the Errors and Success sections. They are static so that the static
     * loadFile3 can manage them.
     */
    public static File file3 = new File("plugins/CustomShields" , "messages.yml");
    public static FileConfiguration cfg3 = YamlConfiguration.loadConfiguration(file3);
    /**
     * The pick menu: 6 rows of 9 gives slots 0 to 53, and a template's itemslot N lands in slot
     * N-1. onClick compares inventory titles against this exact string, so the title here, the one
     * in reload and the one in onClick must stay identical.
     */
    Inventory inv = Bukkit.createInventory(null, 9*6, "§aCustom Shields");
    /**
     * Each path returns true, so the server never falls back to printing the command's registered
     * usage. The addp, reload, list and give-with-occupied-off-hand paths fall through without
     * returning early and end at the final return.
     */
    @Override
    public boolean onCommand(CommandSender cs, Command command, String label, String[] args) {
        // All these texts are fetched before loadFile3 refreshes cfg3 below. They therefore
        // reflect what cfg3 held before this call, and an edit to messages.yml shows up from the
        // next command on.
        String usage = cfg3.getString("Errors.Usage");
        String permission = cfg3.getString("Errors.PermissionDenied");
        String playernull = cfg3.getString("Errors.PlayerNotFound");
        String giveusage = cfg3.getString("Errors.GiveCommandUsage");
        String addpusage = cfg3.getString("Errors.AddpCommandUsage");
        String noshield = cfg3.getString("Errors.NoShieldLeft");
        String invalidnumber = cfg3.getString("Errors.GiveCommandInvalidNumber");
        String reloaded = cfg3.getString("Success.reload");
        String listtitle = cfg3.getString("Success.ListOfShieldsTitle");
        loadFile3();
        if(args.length == 0) {
            cs.sendMessage(usage);
            return true;
        }
        // A first argument outside the six sub-commands gets the usage text before any branch
        // runs. Matching ignores case, so "GET" behaves like "get".
        if(!args[0].equalsIgnoreCase("get") && !args[0].equalsIgnoreCase("give") && !args[0].equalsIgnoreCase("addp") && !args[0].equalsIgnoreCase("list") && !args[0].equalsIgnoreCase("reload") && !args[0].equalsIgnoreCase("amount")) {
            cs.sendMessage(usage);
            return true;
        }
        //////////////GET START\\\\\\\\\\\\\\\\\\\\\\\
        if(args[0].equalsIgnoreCase("get")) {
            // The menu has to be opened on a player, so the console and command blocks get a fixed
            // reply instead.
            if(!(cs instanceof Player)){
                cs.sendMessage("§6[§bCustom§6Shields§b]§4 Only players can execute this command.");
                return true;
            }
            Player player = (Player) cs;
            // Re-reads templates and player counts from disk so that edits made to the files take
            // effect before the checks below.
            loadFile();
            loadFile2();
            // There are three ways in: the get permission, operator status, or any entry in
            // players.yml under the lower-cased name. For example, "Steve" is looked up as
            // Players.steve.
            if(player.hasPermission("CustomShields.get") || player.isOp() == true || cfg2.contains("Players." + player.getName().toLowerCase()) == true) {
                // Only entry holders are limited by their count. Players.steve: 0 with neither op
                // nor the get permission gets NoShieldLeft, while permission holders and operators
                // never read the count.
                if(cfg2.getInt("Players." + player.getName().toLowerCase()) <= 0 && player.isOp() == false && player.hasPermission("CustomShields.get") == false) {
                    player.sendMessage(noshield);
                    return true;
                }
                try {
                    cfg2.load(file2);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (InvalidConfigurationException e) {
                    e.printStackTrace();
                }
                // createInv continues from templateNumber. On the first open it fills the menu;
                // after that it adds nothing, and the already built menu is shown as is.
                createInv();
                player.openInventory(inv);
            } else {
                player.sendMessage(permission);
                return true;
            }
            return true;
        }
        ////////PERAMOUNT////////
        if(args[0].equalsIgnoreCase("addp")) {
            // Allowed for the give permission, operators and the server console.
            if (!cs.hasPermission("CustomShields.give") && !cs.isOp() && !(cs instanceof ConsoleCommandSender)) {
                cs.sendMessage(permission);
                return true;
            }
            // Expects exactly a name and an amount, as in /shield addp Steve 3.
            if(args.length != 3) {
                cs.sendMessage(addpusage);
                return true;
            }
            // The target must be online under exactly this name. The count itself is stored under
            // the lower-cased name.
            if(Bukkit.getPlayerExact(args[1]) == null) {
                cs.sendMessage(playernull);
                return true;
            }
            loadFile2();
            // Replaces rather than adds: with Players.steve: 5, /shield addp Steve 3 leaves 3. The
            // amount is parsed from args[2] with Integer.valueOf.
            cfg2.set("Players." + args[1].toLowerCase(), Integer.valueOf(args[2]));
            try {
                // Saved immediately, so the new count survives and the next loadFile2 call in get,
                // amount or onClick reads it back.
                cfg2.save(file2);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // This branch has no return. The branches below do not match "addp", so control
            // reaches the final return true.
            cs.sendMessage("§aSuccesfully added " + args[1] + ". He does now have " + args[2] + " shields available.");
        }
        ////////GET AMOUNT START\\\\\\\\\\
        if(args[0].equalsIgnoreCase("amount")) {
            // A count is only kept for players, so other senders get a fixed reply.
            if(!(cs instanceof Player)){
                cs.sendMessage("Only players can execute this command.");
                return true;
            }
            // Holders of the get permission are never charged, so they are reported as unlimited
            // without reading players.yml.
            if(cs.hasPermission("CustomShields.get")) {
                cs.sendMessage("§aUnlimited");
                return true;
            }
            loadFile2();
            // getInt yields 0 for a missing entry, so an unlisted player sees "0" followed by the
            // ShieldsLeft text.
            cs.sendMessage("§6" + cfg2.getInt("Players." + cs.getName().toLowerCase()) + "§r " + shieldsleft);
            return true;
        }
        ////////RELOAD\\\\\\\\\\\\\\\\
        if(args[0].equalsIgnoreCase("reload")) {
             // Without the reload permission the command is refused. messages.yml is still
             // recreated first if it has been deleted.
             if(!(cs.hasPermission("CustomShields.reload"))){
                 if(!(file3.exists())) loadFile3();
                 cs.sendMessage(permission);
                 return true;
             }
             // All three files are reloaded. The menu is then replaced with an empty one and
             // templateNumber reset to 1, so createInv rebuilds every template from scratch.
             // Without the reset, createInv would start past the last template and leave the new
             // menu empty.
             loadFile();
             loadFile2();
             loadFile3();
             inv = null;
             inv = Bukkit.createInventory(null, 9*6, "§aCustom Shields");
             templateNumber = 1;
             createInv();
             cs.sendMessage(reloaded);
        }
        if(args[0].equalsIgnoreCase("give")) {
            // Allowed for the console, the give permission or operators.
            if (cs instanceof ConsoleCommandSender || cs.hasPermission("CustomShields.give") || cs.isOp() == true) {
                // Expects the form /shield give <player> <template number>.
                if(args.length != 3) {
                    cs.sendMessage(giveusage);
                    return true;
                }
                if(Bukkit.getPlayerExact(args[1]) == null) {
                    cs.sendMessage(playernull);
                    return true;
                }
                // Re-reads config.yml straight from disk. Unlike loadFile, this does not write
                // defaults when the file is missing.
                try {
                    cfg.load(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (InvalidConfigurationException e) {
                    e.printStackTrace();
                }
                // A shield's meta is a BlockStateMeta whose block state is a Banner. Patterns are
                // drawn on that banner and then copied back into the meta and the item.
                ItemStack i = new ItemStack(Material.SHIELD);
                BlockStateMeta bmeta = (BlockStateMeta) i.getItemMeta();
                Banner banner = (Banner) bmeta.getBlockState();
                // The template must exist: /shield give Steve 4 needs templates.4. For numeric
                // arguments, lower-casing does not change the key.
                if(!cfg.contains("templates." + args[2].toLowerCase())) {
                    cs.sendMessage(invalidnumber);
                    return true;
                }
                ConsoleCommandSender console = Bukkit.getConsoleSender();
                // p walks the pattern entries starting from pattern1.
                int p = 1;
                try {
                    // The base colour is upper-cased before the DyeColor lookup, so "Red" in
                    // default template 23 resolves to RED. A missing basecolor makes getString
                    // return null and toUpperCase throw NullPointerException. That is reported to
                    // the console, and the item is still built with the banner's own base colour.
                    banner.setBaseColor(DyeColor.valueOf(cfg.getString("templates."+args[2]+".basecolor").toUpperCase()));
                } catch (NullPointerException e) {
                    console.sendMessage("§c[CustomShieldsError] Wrong format in shield " + templateNumber + "! Basecolor is needed, check https://shieldmaker.example for a list of available colors.");
                } catch (IllegalArgumentException e) {
                    console.sendMessage("§c" + "\n- - - - - - - - - - -" + "\nCustomShield Error" + "§r" + "\n> Invalid basecolor used in shield " + templateNumber + "\n> Use a valid basecolor to remove this error." + "\n> For further questions, contact Rowan via Spigot. For a list of colors and patterns check https://shieldmaker.example" + "\n§c- - - - - - - - - - -");
                }
                // Walks pattern1, pattern2 and so on, stopping at the first missing index. A
                // template with pattern1 and pattern3 but no pattern2 gets only the pattern1
                // layer.
                while (cfg.contains("templates." + args[2] + ".pattern" + p) == true) {
                    try {
                        // The layer colour goes to DyeColor.valueOf as written, while the pattern
                        // type is upper-cased first. An unknown value in either skips only this
                        // layer and logs a message.
                        banner.addPattern(new Pattern(DyeColor.valueOf(cfg.getString("templates." + args[2] + ".pattern" + p + ".color")), PatternType.valueOf(cfg.getString("templates." + args[2] + ".pattern" + p + ".pattern").toUpperCase())));
                    } catch (IllegalArgumentException e) {
                        console.sendMessage("§c" + "\n- - - - - - - - - - -" + "\nCustomShield Error" + "§r" + "\n> Invalid color or pattern used in shield " + templateNumber + "\n> Use a valid pattern / color to remove this error." + "\n> For further questions, contact Rowan via Spigot " + "\n§c- - - - - - - - - - -");
                    }
                    // The banner, name, lore and flags are written into the meta again on every
                    // pass. After the loop the item carries every layer added so far.
                    banner.update();
                    try {
                        // In this path the name is used exactly as stored, without the '^'
                        // colour-code translation that createInv applies.
                        bmeta.setDisplayName(cfg.getString("templates."+args[2]+".name"));
                    } catch (NullPointerException e) {
                        console.sendMessage("§c[CustomShieldsError] Wrong format in shield " + templateNumber + "! Name-path is needed, check https://shieldmaker.example for the correct format  or delete the config.yml to restore defaults.");
                    }
                    List<String> loreList = new ArrayList<>();
                    try {
                        // The lore is a single line: the whole lore string becomes a one-element
                        // list.
                        loreList.add(cfg.getString("templates." + args[2] + ".lore"));
                        bmeta.setLore(loreList);
                    } catch (NullPointerException e) {
                        console.sendMessage("§c[CustomShieldsError] Wrong format in shield " + templateNumber + "! Lore-path is needed, check https://shieldmaker.example for the correct format or delete the config.yml to restore defaults.");
                    }
                    bmeta.setBlockState(banner);
                    // Adds every ItemFlag, so the tooltip hides each kind of detail those flags
                    // cover.
                    bmeta.addItemFlags(ItemFlag.values());
                    i.setItemMeta(bmeta);
                    p++;
                }
                // Fetches the player again. The exact-name check above ensures someone is online
                // under this name.
                Player target = Bukkit.getPlayer(args[1]);
                // firstEmpty returns -1 when no storage slot is free. Nothing is given then, and
                // the shield's display name is printed to the player and to standard output so it
                // can be handed out again with give.
                if(target.getInventory().firstEmpty() == -1) {
                    target.sendMessage("[CustomShields] Your inventory is full. Send this to an operator to receive your shield: §eCustomShieldsError: Tried to give " + target.getName() + " the CustomShield >" + bmeta.getDisplayName() + "< but failed as the players inventory was full. Information & proof in console.");
                    System.out.println("[CustomShields] The Player " + target.getName() + " was supposed to receive the CustomShield >" + bmeta.getDisplayName() + "< but his inventory was full so it was not added. Please use /shield give " + target.getName() + " [NumberInConfig]");
                    return true;
                }
                // An occupied off hand is first emptied into the inventory, which is why a free
                // slot was required above. The new shield then takes the off hand.
                ItemStack inoff = target.getInventory().getItemInOffHand();
                if(inoff != null && inoff.getType() != Material.AIR) {
                    target.getInventory().addItem(inoff);
                    target.getInventory().setItemInOffHand(null);
                    target.getInventory().setItemInOffHand(i);
                } else {
                    // With an empty off hand, the shield goes straight in without touching the
                    // inventory.
                    target.getInventory().setItemInOffHand(i);
                    return true;
                }
            } else {
                cs.sendMessage(permission);
                return true;
            }
        }
        ////////////////LIST\\\\\\\\\\\\\\\\\\\\\\\
        if(args[0].equalsIgnoreCase("list")) {
            // Lists templates from 1 up to the first missing number. With the 26 defaults this
            // gives 26 lines; a gap at templates.5 would end the list after 4.
            int a = 1;
            StringBuilder sb = new StringBuilder();
            sb.append(listtitle + "\n");
            while(cfg.contains("templates." + a) == true) {
                // Names get '^' translated to colour codes, matching how they appear in the menu.
                sb.append("§r§a" + a + ": §r" + ChatColor.translateAlternateColorCodes('^',cfg.getString("templates." + a + ".name")) + "\n");
                a++;
            }
            cs.sendMessage(sb.toString());
        }
        return true;
    }
    /**
     * Checks run in a fixed order, and the first one that fails ends the click with a message.
     * Only a shield clicked in the menu half of the view that passes them all is placed in the off
     * hand, charged against the count and paid for by removing one shield from the inventory.
     */
    @EventHandler
    public void onClick(InventoryClickEvent e) {
        // Assumes whoever clicks an inventory is a player.
        Player p = (Player) e.getWhoClicked();
        // Clicks where no item is reported at the clicked position are ignored before anything
        // else.
        if(e.getCurrentItem() == null) {
            return;
        }
        // The menu is recognised only by its title, compared ignoring case.
        if(!e.getInventory().getName().equalsIgnoreCase("§aCustom Shields")) {
            return;
        }
        // Cancelled before any permission check. Even players who may not pick cannot move items
        // into or out of the menu view.
        e.setCancelled(true);
        String permissiontier1 = cfg3.getString("Errors.PermissionDeniedTier1");
        String permissiontier2 = cfg3.getString("Errors.PermissionDeniedTier2");
        String permissiontier3 = cfg3.getString("Errors.PermissionDeniedTier3");
        String invfull = cfg3.getString("Errors.GetCommandInventoryFull");
        String multiple = cfg3.getString("Errors.MultipleDenied");
        String shieldreq = cfg3.getString("Errors.ShieldRequired");
        String done = cfg3.getString("Success.ShieldGained");

        // Permission nodes for the three tiers. A higher tier also grants the lower ones in the
        // checks below.
        String cst1 = "CustomShields.tier1";
        String cst2 = "CustomShields.tier2";
        String cst3 = "CustomShields.tier3";
        //Custom shields gui clicks
        if(e.getInventory().getName().equalsIgnoreCase("§aCustom Shields")) {
            // Re-reads counts from disk, so a count changed by addp or by hand is seen here.
            loadFile2();
            // Access follows the same three routes as /shield get: the get permission, operator
            // status or an entry in players.yml.
            if(!p.hasPermission("CustomShields.get") && !p.isOp() && !cfg2.contains("Players." + p.getName().toLowerCase())) {
                return;
            }
            // Clicks in the player's own inventory half of the view do nothing more, though they
            // stay cancelled.
            if (e.getClickedInventory() == p.getInventory()) {
                return;
            }
            // A full inventory closes the menu. The off-hand swap below needs a free slot for the
            // displaced item.
            if(p.getInventory().firstEmpty() == -1) {
                p.sendMessage(invfull);
                p.closeInventory();
                return;
            } else if (e.getCurrentItem().getType() != Material.SHIELD) {
                return;
            } else if(p.getInventory().contains(e.getCurrentItem()) == true && !(p.hasPermission("CustomShields.multiple")) && !(p.isOp())) {
                p.sendMessage(multiple);
                return;
                //Tier handling.
            } else if(!p.hasPermission(cst1) && !p.hasPermission(cst2) && !p.hasPermission(cst3) && e.getCurrentItem().getItemMeta().getLore().toString().contains("Tier 1")) {
                p.sendMessage(permissiontier1);
                return;
            } else if(!p.hasPermission(cst2) && !p.hasPermission(cst3) && e.getCurrentItem().getItemMeta().getLore().toString().contains("Tier 2")) {
                p.sendMessage(permissiontier2);
                return;
            } else if(!p.hasPermission(cst3) && e.getCurrentItem().getItemMeta().getLore().toString().contains("Tier 3")) {
                p.sendMessage(permissiontier3);
                return;
            } else if(!p.hasPermission("CustomShields.multiple") && !p.getInventory().contains(Material.SHIELD) && p.getInventory().getItemInOffHand().getType() != Material.SHIELD) {
                p.sendMessage(shieldreq);
                return;
            }
            ItemStack inoff = p.getInventory().getItemInOffHand(); //Cloning item into off hand and returning old item into inventory
            // The displaced off-hand item goes back into storage, which the full-inventory check
            // above made room for.
            if(inoff != null && inoff.getType() != Material.AIR) {
                p.getInventory().addItem(inoff);
                p.getInventory().setItemInOffHand(null);
                p.getInventory().setItemInOffHand(e.getCurrentItem());
            } else {
                p.getInventory().setItemInOffHand(e.getCurrentItem());
            }
            // Only counted players pay: listed, not op and without the get permission.
            // Players.steve: 3 becomes 2, is saved, and the reply reads "2 shields left".
            if(cfg2.contains("Players." + p.getName().toLowerCase()) == true && p.isOp() == false && p.hasPermission("CustomShields.get") == false) {
                cfg2.set("Players." + p.getName().toLowerCase(), cfg2.getInt("Players." + p.getName().toLowerCase()) - 1);
                try {
                    cfg2.save(file2);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                p.sendMessage(cfg2.get("Players." + p.getName().toLowerCase()) + " " + shieldsleft);
            }
            // Clears the first slot that first() reports as holding a shield, taking away one
            // shield in exchange for the one just given.
            if(!p.hasPermission("CustomShields.multiple")) {
                int shield = p.getInventory().first(Material.SHIELD);
                p.getInventory().clear(shield);
            }
            // Reached only after every check passed. The menu is closed so the next pick starts
            // from a fresh click.
            p.sendMessage(done);
            p.closeInventory();
        }
    }
    /**
     * Writes config.yml with 26 sample templates and a header only when the file is missing, then
     * always reloads cfg from disk. Template N is keyed "templates.N" and has basecolor, name,
     * lore, itemslot (the menu position counted from 1) and pattern1 upward, each with a color and
     * a pattern. The menu loop, the list output and the give check all rely on the numbers running
     * from 1 without gaps.
     */
    public static void loadFile() {
        if(!file.exists()) {
            //Basecolor, name, lore, itemslot, patternX [Up to 6]
            cfg.addDefault("templates.1.basecolor", "BLACK");
            cfg.addDefault("templates.1.name", "The Eternal Fire");
            cfg.addDefault("templates.1.lore", "§6It shall guide you.");
            // itemslot counts from 1, so 1 places this shield in menu slot 0, the top-left corner.
            cfg.addDefault("templates.1.itemslot", 1);
            cfg.addDefault("templates.1.pattern1.color", "YELLOW");
            cfg.addDefault("templates.1.pattern1.pattern", "FLOWER");
            cfg.addDefault("templates.1.pattern2.color", "RED");
            cfg.addDefault("templates.1.pattern2.pattern", "BRICKS");
            cfg.addDefault("templates.2.basecolor", "WHITE");
            cfg.addDefault("templates.2.name", "The Crusader");
            cfg.addDefault("templates.2.lore", "§cFor the lord!");
            cfg.addDefault("templates.2.itemslot", 2);
            cfg.addDefault("templates.2.pattern1.color", "RED");
            cfg.addDefault("templates.2.pattern1.pattern", "STRAIGHT_CROSS");
            cfg.addDefault("templates.3.basecolor", "BLUE");
            cfg.addDefault("templates.3.name", "Finland");
            cfg.addDefault("templates.3.lore", "");
            // itemslot 32 becomes slot 31, which is row 4, column 5 of the 9-wide menu.
            cfg.addDefault("templates.3.itemslot", 32);
            cfg.addDefault("templates.3.pattern1.color", "WHITE");
            cfg.addDefault("templates.3.pattern1.pattern", "HALF_HORIZONTAL_MIRROR");
            cfg.addDefault("templates.3.pattern2.color", "WHITE");
            cfg.addDefault("templates.3.pattern2.pattern", "HALF_HORIZONTAL_MIRROR");
            cfg.addDefault("templates.3.pattern3.color", "WHITE");
            cfg.addDefault("templates.3.pattern3.pattern", "HALF_HORIZONTAL_MIRROR");
            cfg.addDefault("templates.3.pattern4.color", "WHITE");
            cfg.addDefault("templates.3.pattern4.pattern", "HALF_HORIZONTAL_MIRROR");
            cfg.addDefault("templates.3.pattern5.color", "WHITE");
            cfg.addDefault("templates.3.pattern5.pattern", "STRIPE_TOP");
            cfg.addDefault("templates.3.pattern6.color", "BLUE");
            cfg.addDefault("templates.3.pattern6.pattern", "STRIPE_CENTER");
            cfg.addDefault("templates.4.basecolor", "WHITE");
            cfg.addDefault("templates.4.name", "France");
            cfg.addDefault("templates.4.lore", "");
            cfg.addDefault("templates.4.itemslot", 9);
            cfg.addDefault("templates.4.pattern1.color", "BLUE");
            cfg.addDefault("templates.4.pattern1.pattern", "STRIPE_LEFT");
            cfg.addDefault("templates.4.pattern2.color", "BLUE");
            cfg.addDefault("templates.4.pattern2.pattern", "STRIPE_LEFT");
            cfg.addDefault("templates.4.pattern3.color", "BLUE");
            cfg.addDefault("templates.4.pattern3.pattern", "STRIPE_LEFT");
            cfg.addDefault("templates.4.pattern4.color", "RED");
            cfg.addDefault("templates.4.pattern4.pattern", "STRIPE_RIGHT");
            cfg.addDefault("templates.4.pattern5.color", "RED");
            cfg.addDefault("templates.4.pattern5.pattern", "STRIPE_RIGHT");
            cfg.addDefault("templates.4.pattern6.color", "RED");
            cfg.addDefault("templates.4.pattern6.pattern", "STRIPE_RIGHT");

            cfg.addDefault("templates.5.basecolor", "BLUE");
            cfg.addDefault("templates.5.name", "Iceland");
            cfg.addDefault("templates.5.lore", "");
            cfg.addDefault("templates.5.itemslot", 10);
            cfg.addDefault("templates.5.pattern1.color", "WHITE");
            cfg.addDefault("templates.5.pattern1.pattern", "STRIPE_CENTER");
            cfg.addDefault("templates.5.pattern2.color", "WHITE");
            cfg.addDefault("templates.5.pattern2.pattern", "STRIPE_CENTER");
            cfg.addDefault("templates.5.pattern3.color", "WHITE");
            cfg.addDefault("templates.5.pattern3.pattern", "STRIPE_MIDDLE");
            cfg.addDefault("templates.5.pattern4.color", "WHITE");
            cfg.addDefault("templates.5.pattern4.pattern", "STRIPE_MIDDLE");
            cfg.addDefault("templates.5.pattern5.color", "RED");
            cfg.addDefault("templates.5.pattern5.pattern", "STRAIGHT_CROSS");
            cfg.addDefault("templates.5.pattern6.color", "RED");
            cfg.addDefault("templates.5.pattern6.pattern", "STRAIGHT_CROSS");

            cfg.addDefault("templates.6.basecolor", "WHITE");
            cfg.addDefault("templates.6.name", "Ireland");
            cfg.addDefault("templates.6.lore", "");
            cfg.addDefault("templates.6.itemslot", 11);
            cfg.addDefault("templates.6.pattern1.color", "LIME");
            cfg.addDefault("templates.6.pattern1.pattern", "STRIPE_LEFT");
            cfg.addDefault("templates.6.pattern2.color", "LIME");
            cfg.addDefault("templates.6.pattern2.pattern", "STRIPE_LEFT");
            cfg.addDefault("templates.6.pattern3.color", "LIME");
            cfg.addDefault("templates.6.pattern3.pattern", "STRIPE_LEFT");
            cfg.addDefault("templates.6.pattern4.color", "ORANGE");
            cfg.addDefault("templates.6.pattern4.pattern", "STRIPE_RIGHT");
            cfg.addDefault("templates.6.pattern5.color", "ORANGE");
            cfg.addDefault("templates.6.pattern5.pattern", "STRIPE_RIGHT");
            cfg.addDefault("templates.6.pattern6.color", "ORANGE");
            cfg.addDefault("templates.6.pattern6.pattern", "STRIPE_RIGHT");

            cfg.addDefault("templates.7.basecolor", "WHITE");
            cfg.addDefault("templates.7.name", "Italy");
            cfg.addDefault("templates.7.lore", "");
            cfg.addDefault("templates.7.itemslot", 12);
            cfg.addDefault("templates.7.pattern1.color", "LIME");
            cfg.addDefault("templates.7.pattern1.pattern", "STRIPE_LEFT");
            cfg.addDefault("templates.7.pattern2.color", "LIME");
            cfg.addDefault("templates.7.pattern2.pattern", "STRIPE_LEFT");
            cfg.addDefault("templates.7.pattern3.color", "LIME");
            cfg.addDefault("templates.7.pattern3.pattern", "STRIPE_LEFT");
            cfg.addDefault("templates.7.pattern4.color", "RED");
            cfg.addDefault("templates.7.pattern4.pattern", "STRIPE_RIGHT");
            cfg.addDefault("templates.7.pattern5.color", "RED");
            cfg.addDefault("templates.7.pattern5.pattern", "STRIPE_RIGHT");
            cfg.addDefault("templates.7.pattern6.color", "RED");
            cfg.addDefault("templates.7.pattern6.pattern", "STRIPE_RIGHT");

            cfg.addDefault("templates.8.basecolor", "WHITE");
            cfg.addDefault("templates.8.name", "Japan");
            cfg.addDefault("templates.8.lore", "");
            cfg.addDefault("templates.8.itemslot", 13);
            cfg.addDefault("templates.8.pattern1.color", "RED");
            cfg.addDefault("templates.8.pattern1.pattern", "CIRCLE_MIDDLE");
            cfg.addDefault("templates.8.pattern2.color", "RED");
            cfg.addDefault("templates.8.pattern2.pattern", "CIRCLE_MIDDLE");
            cfg.addDefault("templates.8.pattern3.color", "RED");
            cfg.addDefault("templates.8.pattern3.pattern", "CIRCLE_MIDDLE");

            cfg.addDefault("templates.9.basecolor", "YELLOW");
            cfg.addDefault("templates.9.name", "Belgium");
            cfg.addDefault("templates.9.lore", "");
            cfg.addDefault("templates.9.itemslot", 14);
            cfg.addDefault("templates.9.pattern1.color", "BLACK");
            cfg.addDefault("templates.9.pattern1.pattern", "STRIPE_LEFT");
            cfg.addDefault("templates.9.pattern2.color", "BLACK");
            cfg.addDefault("templates.9.pattern2.pattern", "STRIPE_LEFT");
            cfg.addDefault("templates.9.pattern3.color", "BLACK");
            cfg.addDefault("templates.9.pattern3.pattern", "STRIPE_LEFT");
            cfg.addDefault("templates.9.pattern4.color", "RED");
            cfg.addDefault("templates.9.pattern4.pattern", "STRIPE_RIGHT");
            cfg.addDefault("templates.9.pattern5.color", "RED");
            cfg.addDefault("templates.9.pattern5.pattern", "STRIPE_RIGHT");
            cfg.addDefault("templates.9.pattern6.color", "RED");
            cfg.addDefault("templates.9.pattern6.pattern", "STRIPE_RIGHT");

            cfg.addDefault("templates.10.basecolor", "WHITE");
            cfg.addDefault("templates.10.name", "Austria");
            cfg.addDefault("templates.10.lore", "");
            cfg.addDefault("templates.10.itemslot", 15);
            cfg.addDefault("templates.10.pattern1.color", "RED");
            cfg.addDefault("templates.10.pattern1.pattern", "STRIPE_TOP");
            cfg.addDefault("templates.10.pattern2.color", "RED");
            cfg.addDefault("templates.10.pattern2.pattern", "STRIPE_TOP");
            cfg.addDefault("templates.10.pattern3.color", "RED");
            cfg.addDefault("templates.10.pattern3.pattern", "STRIPE_TOP");
            cfg.addDefault("templates.10.pattern4.color", "RED");
            cfg.addDefault("templates.10.pattern4.pattern", "STRIPE_BOTTOM");
            cfg.addDefault("templates.10.pattern5.color", "RED");
            cfg.addDefault("templates.10.pattern5.pattern", "STRIPE_BOTTOM");
            cfg.addDefault("templates.10.pattern6.color", "RED");
            cfg.addDefault("templates.10.pattern6.pattern", "STRIPE_BOTTOM");

            cfg.addDefault("templates.11.basecolor", "RED");
            cfg.addDefault("templates.11.name", "Albania");
            cfg.addDefault("templates.11.lore", "");
            cfg.addDefault("templates.11.itemslot", 16);
            cfg.addDefault("templates.11.pattern1.color", "BLACK");
            cfg.addDefault("templates.11.pattern1.pattern", "CREEPER");

            cfg.addDefault("templates.12.basecolor", "RED");
            cfg.addDefault("templates.12.name", "Poland");
            cfg.addDefault("templates.12.lore", "");
            cfg.addDefault("templates.12.itemslot", 17);
            cfg.addDefault("templates.12.pattern1.color", "WHITE");
            cfg.addDefault("templates.12.pattern1.pattern", "HALF_HORIZONTAL");

            cfg.addDefault("templates.13.basecolor", "WHITE");
            cfg.addDefault("templates.13.name", "Netherlands");
            cfg.addDefault("templates.13.lore", "");
            cfg.addDefault("templates.13.itemslot", 18);
            cfg.addDefault("templates.13.pattern1.color", "RED");
            cfg.addDefault("templates.13.pattern1.pattern", "STRIPE_TOP");
            cfg.addDefault("templates.13.pattern2.color", "RED");
            cfg.addDefault("templates.13.pattern2.pattern", "STRIPE_TOP");
            cfg.addDefault("templates.13.pattern3.color", "RED");
            cfg.addDefault("templates.13.pattern3.pattern", "STRIPE_TOP");
            cfg.addDefault("templates.13.pattern4.color", "BLUE");
            cfg.addDefault("templates.13.pattern4.pattern", "STRIPE_BOTTOM");
            cfg.addDefault("templates.13.pattern5.color", "BLUE");
            cfg.addDefault("templates.13.pattern5.pattern", "STRIPE_BOTTOM");
            cfg.addDefault("templates.13.pattern6.color", "BLUE");
            cfg.addDefault("templates.13.pattern6.pattern", "STRIPE_BOTTOM");

            cfg.addDefault("templates.14.basecolor", "RED");
            cfg.addDefault("templates.14.name", "North Ireland");
            cfg.addDefault("templates.14.lore", "");
            cfg.addDefault("templates.14.itemslot", 19);
            cfg.addDefault("templates.14.pattern1.color", "RED");
            cfg.addDefault("templates.14.pattern1.pattern", "STRAIGHT_CROSS");
            cfg.addDefault("templates.14.pattern2.color", "WHITE");
            cfg.addDefault("templates.14.pattern2.pattern", "FLOWER");

            cfg.addDefault("templates.15.basecolor", "BLUE");
            cfg.addDefault("templates.15.name", "Russia");
            cfg.addDefault("templates.15.lore", "");
            cfg.addDefault("templates.15.itemslot", 20);
            cfg.addDefault("templates.15.pattern1.color", "WHITE");
            cfg.addDefault("templates.15.pattern1.pattern", "STRIPE_TOP");
            cfg.addDefault("templates.15.pattern2.color", "RED");
            cfg.addDefault("templates.15.pattern2.pattern", "STRIPE_BOTTOM");

            cfg.addDefault("templates.16.basecolor", "BLUE");
            cfg.addDefault("templates.16.name", "Slovakia");
            cfg.addDefault("templates.16.lore", "");
            cfg.addDefault("templates.16.itemslot", 21);
            cfg.addDefault("templates.16.pattern1.color", "WHITE");
            cfg.addDefault("templates.16.pattern1.pattern", "STRIPE_TOP");
            cfg.addDefault("templates.16.pattern2.color", "RED");
            cfg.addDefault("templates.16.pattern2.pattern", "STRIPE_BOTTOM");

            cfg.addDefault("templates.17.basecolor", "RED");
            cfg.addDefault("templates.17.name", "Portugal");
            cfg.addDefault("templates.17.lore", "");
            cfg.addDefault("templates.17.itemslot", 22);
            cfg.addDefault("templates.17.pattern1.color", "GREEN");
            cfg.addDefault("templates.17.pattern1.pattern", "STRIPE_LEFT");

            cfg.addDefault("templates.18.basecolor", "YELLOW");
            cfg.addDefault("templates.18.name", "Romania");
            cfg.addDefault("templates.18.lore", "");
            cfg.addDefault("templates.18.itemslot", 23);
            cfg.addDefault("templates.18.pattern1.color", "BLUE");
            cfg.addDefault("templates.18.pattern1.pattern", "STRIPE_LEFT");
            cfg.addDefault("templates.18.pattern2.color", "RED");
            cfg.addDefault("templates.18.pattern2.pattern", "STRIPE_BOTTOM");

            cfg.addDefault("templates.19.basecolor", "RED");
            cfg.addDefault("templates.19.name", "Switzerland");
            cfg.addDefault("templates.19.lore", "");
            cfg.addDefault("templates.19.itemslot", 24);
            cfg.addDefault("templates.19.pattern1.color", "WHITE");
            cfg.addDefault("templates.19.pattern1.pattern", "STRAIGHT_CROSS");
            cfg.addDefault("templates.19.pattern2.color", "WHITE");
            cfg.addDefault("templates.19.pattern2.pattern", "STRAIGHT_CROSS");
            cfg.addDefault("templates.19.pattern3.color", "WHITE");
            cfg.addDefault("templates.19.pattern3.pattern", "STRAIGHT_CROSS");
            cfg.addDefault("templates.19.pattern4.color", "RED");
            cfg.addDefault("templates.19.pattern4.pattern", "STRIPE_BOTTOM");
            cfg.addDefault("templates.19.pattern5.color", "RED");
            cfg.addDefault("templates.19.pattern5.pattern", "STRIPE_TOP");
            cfg.addDefault("templates.19.pattern6.color", "RED");
            cfg.addDefault("templates.19.pattern6.pattern", "BORDER");

            cfg.addDefault("templates.20.basecolor", "YELLOW");
            cfg.addDefault("templates.20.name", "Spain");
            cfg.addDefault("templates.20.lore", "");
            cfg.addDefault("templates.20.itemslot", 25);
            cfg.addDefault("templates.20.pattern1.color", "RED");
            cfg.addDefault("templates.20.pattern1.pattern", "STRIPE_TOP");
            cfg.addDefault("templates.20.pattern2.color", "RED");
            cfg.addDefault("templates.20.pattern2.pattern", "STRIPE_BOTTOM");
            cfg.addDefault("templates.20.pattern3.color", "RED");
            cfg.addDefault("templates.20.pattern3.pattern", "STRIPE_TOP");
            cfg.addDefault("templates.20.pattern4.color", "RED");
            cfg.addDefault("templates.20.pattern4.pattern", "STRIPE_BOTTOM");
            cfg.addDefault("templates.20.pattern5.color", "RED");
            cfg.addDefault("templates.20.pattern5.pattern", "STRIPE_TOP");
            cfg.addDefault("templates.20.pattern6.color", "RED");
            cfg.addDefault("templates.20.pattern6.pattern", "STRIPE_BOTTOM");

            cfg.addDefault("templates.21.basecolor", "WHITE");
            cfg.addDefault("templates.21.name", "Czech Republic");
            cfg.addDefault("templates.21.lore", "");
            cfg.addDefault("templates.21.itemslot", 26);
            cfg.addDefault("templates.21.pattern1.color", "RED");
            cfg.addDefault("templates.21.pattern1.pattern", "STRIPE_LEFT");
            cfg.addDefault("templates.21.pattern2.color", "RED");
            cfg.addDefault("templates.21.pattern2.pattern", "STRIPE_LEFT");
            cfg.addDefault("templates.21.pattern3.color", "RED");
            cfg.addDefault("templates.21.pattern3.pattern", "STRIPE_LEFT");
            cfg.addDefault("templates.21.pattern4.color", "BLUE");
            cfg.addDefault("templates.21.pattern4.pattern", "TRIANGLE_TOP");
            cfg.addDefault("templates.21.pattern5.color", "BLUE");
            cfg.addDefault("templates.21.pattern5.pattern", "TRIANGLE_TOP");
            cfg.addDefault("templates.21.pattern6.color", "BLUE");
            cfg.addDefault("templates.21.pattern6.pattern", "TRIANGLE_TOP");

            cfg.addDefault("templates.22.basecolor", "YELLOW");
            cfg.addDefault("templates.22.name", "Ukraine");
            cfg.addDefault("templates.22.lore", "");
            cfg.addDefault("templates.22.itemslot", 28);
            cfg.addDefault("templates.22.pattern1.color", "BLUE");
            cfg.addDefault("templates.22.pattern1.pattern", "HALF_HORIZONTAL_MIRROR");
            cfg.addDefault("templates.22.pattern2.color", "BLUE");
            cfg.addDefault("templates.22.pattern2.pattern", "HALF_HORIZONTAL_MIRROR");
            cfg.addDefault("templates.22.pattern3.color", "BLUE");
            cfg.addDefault("templates.22.pattern3.pattern", "HALF_HORIZONTAL_MIRROR");

            // Written in mixed case. It still works because both give and createInv upper-case the
            // base colour before the lookup.
            cfg.addDefault("templates.23.basecolor", "Red");
            cfg.addDefault("templates.23.name", "Turkey");
            cfg.addDefault("templates.23.lore", "");
            cfg.addDefault("templates.23.itemslot", 29);
            cfg.addDefault("templates.23.pattern1.color", "WHITE");
            cfg.addDefault("templates.23.pattern1.pattern", "RHOMBUS_MIDDLE");
            cfg.addDefault("templates.23.pattern2.color", "RED");
            cfg.addDefault("templates.23.pattern2.pattern", "STRIPE_RIGHT");
            cfg.addDefault("templates.23.pattern3.color", "RED");
            cfg.addDefault("templates.23.pattern3.pattern", "CIRCLE_MIDDLE");

            cfg.addDefault("templates.24.basecolor", "WHITE");
            cfg.addDefault("templates.24.name", "Wales");
            cfg.addDefault("templates.24.lore", "");
            cfg.addDefault("templates.24.itemslot", 30);
            cfg.addDefault("templates.24.pattern1.color", "GREEN");
            cfg.addDefault("templates.24.pattern1.pattern", "HALF_HORIZONTAL_MIRROR");
            cfg.addDefault("templates.24.pattern2.color", "GREEN");
            cfg.addDefault("templates.24.pattern2.pattern", "HALF_HORIZONTAL_MIRROR");
            cfg.addDefault("templates.24.pattern3.color", "WHITE");
            cfg.addDefault("templates.24.pattern3.pattern", "HALF_HORIZONTAL");
            cfg.addDefault("templates.24.pattern4.color", "WHITE");
            cfg.addDefault("templates.24.pattern4.pattern", "HALF_HORIZONTAL");
            cfg.addDefault("templates.24.pattern5.color", "RED");
            cfg.addDefault("templates.24.pattern5.pattern", "CREEPER");

            cfg.addDefault("templates.25.basecolor", "WHITE");
            cfg.addDefault("templates.25.name", "England");
            cfg.addDefault("templates.25.lore", "");
            cfg.addDefault("templates.25.itemslot", 31);
            cfg.addDefault("templates.25.pattern1.color", "RED");
            cfg.addDefault("templates.25.pattern1.pattern", "STRAIGHT_CROSS");
            cfg.addDefault("templates.25.pattern2.color", "RED");
            cfg.addDefault("templates.25.pattern2.pattern", "STRAIGHT_CROSS");
            cfg.addDefault("templates.25.pattern3.color", "RED");
            cfg.addDefault("templates.25.pattern3.pattern", "STRAIGHT_CROSS");

            cfg.addDefault("templates.26.basecolor", "WHITE");
            cfg.addDefault("templates.26.name", "Hungary");
            cfg.addDefault("templates.26.lore", "");
            cfg.addDefault("templates.26.itemslot", 27);
            cfg.addDefault("templates.26.pattern1.color", "RED");
            cfg.addDefault("templates.26.pattern1.pattern", "STRIPE_TOP");
            cfg.addDefault("templates.26.pattern2.color", "RED");
            cfg.addDefault("templates.26.pattern2.pattern", "STRIPE_TOP");
            cfg.addDefault("templates.26.pattern3.color", "RED");
            cfg.addDefault("templates.26.pattern3.pattern", "STRIPE_TOP");
            cfg.addDefault("templates.26.pattern4.color", "GREEN");
            cfg.addDefault("templates.26.pattern4.pattern", "STRIPE_BOTTOM");
            cfg.addDefault("templates.26.pattern5.color", "GREEN");
            cfg.addDefault("templates.26.pattern5.pattern", "STRIPE_BOTTOM");
            cfg.addDefault("templates.26.pattern6.color", "GREEN");
            cfg.addDefault("templates.26.pattern6.pattern", "STRIPE_BOTTOM");

            // The header text documents the template format, tiers, colours and pattern names for
            // anyone editing the file by hand.
            cfg.options().header("=== CustomShields v1.4.3 by http://shieldmaker.example; Do not copy without permission === " +
                    "\r#Maximum of 6 pattern per shield" +
                    "\r#3 different available tiers: 1, 2 & 3. Put >>Tier 1/2/3<< somewhere in the lore to trigger the permission-check (CustomShields.tier3 for example)" +
                    "\r#Tier 3 has access to all tiers, tier 2 has access to tier 1 and 2." +
                    "\r#More about this on the website" +
                    "\r#Maximum of 54 different shields." +
                    "\r#§-Color codes do work on text" +
                    "\r#Possible Basecolors/Colors: CYAN, GRAY, GREEN, LIGHT_BLUE, LIME, MAGENTA, ORANGE, PINK, PURPLE, RED, SILVER, WHITE, BLACK, BLUE, BROWN, YELLOW." +
                    "\r#Possible Patterns: BASE, BORDER, BRICKS, CIRCLE_MIDDLE, CREEPER, CROSS, CURLY_BORDER, DIAGONAL_LEFT, DIAGONAL_LEFT_MIRROR, DIAGONAL_RIGHT, DIAGONAL_RIGHT_MIRROR, FLOWER, GRADIENT, GRADIENT_UP, HALF_HORIZONTAL, HALF_HORIZONTAL_MIRROR, HALF_VERTICAL, HALF_VERTICAL_MIRROR, MOJANG, RHOMBUS_MIDDLE, SKULL, SQUARE_BOTTOM_LEFT, SQUARE_BOTTOM_RIGHT, SQUARE_TOP_LEFT, SQUARE_TOP_RIGHT, STRAIGHT_CROSS, STRIPE_BOTTOM, STRIPE_CENTER, STRIPE_DOWNLEFT, STRIPE_DOWNRIGHT, STRIPE_LEFT, STRIPE_MIDDLE, STRIPE_RIGHT, STRIPE_SMALL, TRIANGLE_BOTTOM, TRIANGLE_TOP, TRIANGLES_BOTTOM, TRIANGLES_TOP" +
                    "\r#Any questions? Any Errors? Contact me on Spigotmc.org via PM!");

            // copyDefaults makes the addDefault values count as real entries, so save writes them
            // to disk. copyHeader writes the header above them.
            cfg.options().copyDefaults(true);
            cfg.options().copyHeader(true);

            try {
                cfg.save(file);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        // Runs whether or not defaults were just written, so cfg always reflects the file as
        // stored. Read errors are printed and do not stop the caller.
        try {
            cfg.load(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }
    /**
     * Follows the same create-then-load pattern as loadFile, for players.yml. On first run it
     * writes a single sample player entry with count 0 and a header explaining that each number is
     * how many picks that player has left.
     */
    public void loadFile2() {
        if(!file2.exists()) {
            cfg2.addDefault("Players.rowan", 0);
            cfg2.options().header("=== CustomShields v1.4.3 by http://shieldmaker.example; Do not copy without permission === " +
                    "\r#Listed players have access to one shield of their choice (/shield get). The number behind the name stands for the amount of times they may choose one. Me, Rowan could now get no shield.");
            cfg2.options().copyDefaults(true);
            cfg2.options().copyHeader(true);
            try {
                cfg2.save(file2);
            } catch (IOException e2) {
                e2.printStackTrace();
            }

        }
        // Reloads cfg2 from disk on every call. This is why counts saved by addp or onClick are
        // seen by the next command.
        try {
            cfg2.load(file2);
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (InvalidConfigurationException e2) {
            e2.printStackTrace();
        }
    }
    /**
     * Writes every message key with its default text when messages.yml is missing, then reloads
     * cfg3. Defaults are only added in the missing-file case, so a key deleted from an existing
     * file reads as null in onCommand and onClick.
     */
    public static void loadFile3() {
        if(!file3.exists()) {
            cfg3.addDefault("Errors.Usage", "§6[§bCustom§6Shields§b] §4Usage: /shield [get/give/addp/list/reload/amount]");
            cfg3.addDefault("Errors.PlayerNotFound", "§c[CustomShields] Player not found. Is he online?");
            cfg3.addDefault("Errors.PermissionDenied", "§cYou are not allowed to execute this command.");
            cfg3.addDefault("Errors.PermissionDeniedTier1", "§cYou do not have access to tier 1 shields.");
            cfg3.addDefault("Errors.PermissionDeniedTier2", "§cYou do not have access to tier 2 shields.");
            cfg3.addDefault("Errors.PermissionDeniedTier3", "§cYou do not have access to tier 3 shields.");
            cfg3.addDefault("Errors.GiveCommandUsage", "§c[CustomShields] Usage: /shield give [Name] [NumberOfShieldInConfig]");
            cfg3.addDefault("Errors.AddpCommandUsage", "§6[§bCustom§6Shields§b] §cUsage: /shield addp [Name] [Amount]");
            cfg3.addDefault("Errors.NoShieldLeft", "§c[CustomShields] You have 0 shields left.");
            cfg3.addDefault("Errors.ShieldRequired", "§c[CustomShields] You need a shield before changing its design.");
            cfg3.addDefault("Errors.GiveCommandInvalidNumber", "§c[CustomShields] This shield does not exist. Make sure you used the number from the list (/shield list)!");
            cfg3.addDefault("Errors.GetCommandInventoryFull", "§c[CustomShields] Your inventory is full!");
            cfg3.addDefault("Errors.MultipleDenied", "§c[CustomShields] You may only have one of each shield at the same time.");
            cfg3.addDefault("Errors.CraftingDisabled", "§cUse /shield get to receive colored Shields.");

            cfg3.addDefault("Success.ShieldsLeft", "shields left");
            cfg3.addDefault("Success.reload", "All files reloaded.");
            cfg3.addDefault("Success.ShieldGained", "§6[§bCustom§6Shields§b] §aYou received your custom shield!");
            cfg3.addDefault("Success.ListOfShieldsTitle", "§6[§bCustom§6Shields§b] §cList of shields");
            cfg3.options().header("=== CustomShields v1.4.3 by http://shieldmaker.example; Do not copy without permission ===" +
                    "\r#In this file you can edit almost every message. You can use §-colorcodes.");
            cfg3.options().copyDefaults(true);
            cfg3.options().copyHeader(true);

            try {
                cfg3.save(file3);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reloads cfg3 from disk on every call, picking up hand edits to the messages.
        try {
            cfg3.load(file3);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds one menu shield per template from templateNumber upward, stopping at the first
     * missing template number. For each template it makes sure a shield sits in slot itemslot-1,
     * then draws the template's pattern layers on that shield's banner. It also sets the base
     * colour, name and lore, and writes the finished item back into the slot.
     */
    public void createInv() {
        while(cfg.contains("templates."+templateNumber) == true) {
            int p = 1;
            // Template 3 with itemslot 32 goes to slot 31. A plain shield is placed only when the
            // slot is empty. If two templates share an itemslot, the second reuses the first one's
            // shield and adds its layers on top.
            if (inv.getItem(cfg.getInt("templates." + templateNumber + ".itemslot") - 1) == null) {
                inv.setItem(cfg.getInt("templates." + templateNumber + ".itemslot") - 1, new ItemStack(Material.SHIELD));
            }
            // The stack is read back from the menu, modified through its meta, and written back
            // into the same slot once all layers are done.
            ItemStack i = inv.getItem(cfg.getInt("templates." + templateNumber + ".itemslot") - 1);
            BlockStateMeta bmeta = (BlockStateMeta) i.getItemMeta();
            Banner banner = (Banner) bmeta.getBlockState();
            ConsoleCommandSender console = Bukkit.getConsoleSender();
            // One pass per pattern entry, with the same stopping rule as give: the first missing
            // patternK ends the loop.
            while (cfg.contains("templates." + templateNumber + ".pattern" + p) == true) {

                try {
                    banner.addPattern(new Pattern(DyeColor.valueOf(cfg.getString("templates." + templateNumber + ".pattern" + p + ".color")), PatternType.valueOf(cfg.getString("templates." + templateNumber + ".pattern" + p + ".pattern").toUpperCase())));
                } catch (IllegalArgumentException e) {
                    console.sendMessage("§c" + "\n- - - - - - - - - - -" + "\nCustomShield Error" + "§r" + "\n> Invalid color or pattern used in shield " + templateNumber + "\n> Use a valid pattern / color to remove this error." + "\n> For further questions, contact Rowan via Spigot " + "\n§c- - - - - - - - - - -");
                }
                try {
                    // The base colour is set again on each pass and ends as the template's
                    // basecolor. A missing value throws NullPointerException at toUpperCase and is
                    // reported to the console.
                    banner.setBaseColor(DyeColor.valueOf(cfg.getString("templates." + templateNumber + ".basecolor").toUpperCase()));
                } catch (IllegalArgumentException e) {
                    console.sendMessage("§c" + "\n- - - - - - - - - - -" + "\nCustomShield Error" + "§r" + "\n> Invalid basecolor used in shield " + templateNumber + "\n> Use a valid basecolor to remove this error." + "\n> For further questions, contact Rowan via Spigot " + "\n§c- - - - - - - - - - -");
                } catch (NullPointerException e) {
                    console.sendMessage("§c[CustomShieldsError] Wrong format in shield " + templateNumber + "! Basecolor is needed, check https://shieldmaker.example for further help.");
                }
                banner.update();
                try {
                    // '^' is turned into colour codes, so "^cFinland" becomes a red name. The
                    // leading "§r" resets formatting before the name text.
                    bmeta.setDisplayName(ChatColor.translateAlternateColorCodes('^', "§r" + cfg.getString("templates." + templateNumber + ".name")));
                } catch (NullPointerException e) {
                    console.sendMessage("§c[CustomShieldsError] Wrong format in shield " + templateNumber + "! Name-path is needed, check https://shieldmaker.example for further help.");
                }
                List<String> loreList = new ArrayList<>();
                try {
                    // The lore becomes one line, with '^' translated the same way and a leading
                    // "§r" reset.
                    loreList.add("§r"+ChatColor.translateAlternateColorCodes('^', cfg.getString("templates." + templateNumber + ".lore")));
                    bmeta.setLore(loreList);
                } catch (NullPointerException e) {
                    console.sendMessage("§c[CustomShieldsError] Wrong format in shield " + templateNumber + "! Lore-path is needed, check https://shieldmaker.example for further help.");
                }
                // Adds every ItemFlag, hiding the tooltip details those flags cover.
                bmeta.addItemFlags(ItemFlag.values());
                bmeta.setBlockState(banner);
                i.setItemMeta(bmeta);
                p++;
            }
            ItemStack info = new ItemStack(Material.SIGN);
            ItemMeta infom = info.getItemMeta();
            List<String> inftex = new ArrayList<>();
            inftex.add(cfg.getString(""));
            infom.setLore(inftex);
            // Puts the updated shield back at itemslot-1, the same slot it was read from.
            inv.setItem(cfg.getInt("templates." + templateNumber + ".itemslot") - 1, i);
            // Moves to the next template. After the loop, templateNumber rests on the first
            // missing number until reload sets it back to 1.
            templateNumber++;
        }
    }
}
