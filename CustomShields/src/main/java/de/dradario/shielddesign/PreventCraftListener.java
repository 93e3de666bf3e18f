/*
 * Cancels crafting whenever the result is a shield and any grid slot holds a banner. It then sends
 * the clicker the Errors.CraftingDisabled text from shielddesign.cfg3. Shields made without a
 * banner, and every other result, pass untouched.
 */
package de.dradario.shielddesign;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;

public class PreventCraftListener implements Listener {
    //Farbige Schilde (Schild + Banner) nur über /shield get
    @EventHandler
    public void onCraft(CraftItemEvent e) {
        if(e.getInventory().getResult() == null || e.getInventory().getResult().getType() != Material.SHIELD) {
            return;
        }
        for(ItemStack item : e.getInventory().getMatrix()) {
            if(item != null && item.getType() == Material.BANNER) {
                // The cast assumes the clicker is a player; the first banner found ends the loop.
                Player p = (Player) e.getWhoClicked();
                e.setCancelled(true);
                p.sendMessage(shielddesign.cfg3.getString("Errors.CraftingDisabled"));
                return;
            }
        }
    }
}
