// Stand-in for Bukkit.
package org.bukkit.inventory.meta;

public interface ItemMeta {
}
