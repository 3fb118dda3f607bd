// Stand-in for the Bukkit API (stubs/): only what CorrectCommand calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A concrete class here, unlike Bukkit, where ItemMeta is an interface obtained through an
 * ItemStack.
 */
public class ItemMeta {
    private String displayName;
    private List<String> lore;

    public void setDisplayName(String name) {
        displayName = name;
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    public ItemMeta copy() {
        ItemMeta copy = new ItemMeta();
        copy.setDisplayName(displayName);
        copy.setLore(lore);
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemMeta && Objects.equals(displayName, ((ItemMeta) other).displayName) && Objects.equals(lore, ((ItemMeta) other).lore);
    }

    @Override
    public String toString() {
        return "\"" + displayName + "\"" + (lore == null ? "" : " lore " + lore);
    }
}
