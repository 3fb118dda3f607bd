// Stand-in for the Bukkit API (stubs/): only what CorrectCommand calls.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
    private final Server server;
    private final String name;
    private final Collection<String> permissions;
    private Inventory openInventory;

    public Player(Server server, String name, Collection<String> permissions) {
        this.server = server;
        this.name = name;
        this.permissions = permissions;
    }

    /** As an offline-mode server makes it from the name. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public boolean hasPermission(String permission) {
        // Only names given at join count; Bukkit also grants plugin.yml defaults and operator
        // permissions.
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        @SuppressWarnings("deprecation")
        public void sendMessage(BaseComponent component) {
            String text = component.toLegacyText();
            if (component.getHoverEvent() != null) text += " (hover: " + BaseComponent.toPlainText(component.getHoverEvent().getValue()) + ")";
            if (component.getClickEvent() != null) text += " (click: " + component.getClickEvent().getValue() + ")";
            Player.this.sendMessage(text);
        }
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        server.print("[" + name + "] opens \"" + inventory.getTitle() + "\" (" + inventory.getSize() + " slots)");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) server.print("  slot " + slot + ": " + inventory.getItem(slot));
        }
    }

    public Inventory getOpenInventory() {
        // Null until an inventory opens; Bukkit returns an InventoryView instead.
        return openInventory;
    }
}
