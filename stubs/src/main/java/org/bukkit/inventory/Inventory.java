// Stand-in for the Bukkit API (stubs/): only what CorrectCommand calls.
package org.bukkit.inventory;

public class Inventory {
    private static final int MAX_STACK = 64;
    private final String title;
    private final ItemStack[] contents;

    public Inventory(int size, String title) {
        this.title = title;
        this.contents = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return contents.length;
    }

    public ItemStack getItem(int slot) {
        return contents[slot];
    }

    /** A stack of no items leaves the slot empty, as in the game. */
    public void setItem(int slot, ItemStack item) {
        contents[slot] = item == null || item.getAmount() < 1 ? null : item;
    }

    /** Tops up similar stacks first, then fills the first free slots. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            int left = item.getAmount();
            for (int slot = 0; slot < contents.length && left > 0; slot++) {
                ItemStack stack = contents[slot];
                if (stack == null || !stack.isSimilar(item)) continue;
                int moved = Math.min(left, MAX_STACK - stack.getAmount());
                stack.setAmount(stack.getAmount() + moved);
                left -= moved;
            }
            for (int slot = 0; slot < contents.length && left > 0; slot++) {
                if (contents[slot] != null) continue;
                contents[slot] = new ItemStack(item.getType(), Math.min(left, MAX_STACK));
                contents[slot].setItemMeta(item.getItemMeta());
                left -= contents[slot].getAmount();
            }
        }
    }
}
