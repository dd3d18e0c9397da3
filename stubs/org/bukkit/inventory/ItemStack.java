// Stand-in for Bukkit.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final ItemMeta meta;

    public ItemStack(ItemMeta meta) {
        this.meta = meta;
    }

    public ItemMeta getItemMeta() {
        return meta;
    }
}
