// Stand-in for ProtocolLib.
package com.comphenix.protocol.events;

import com.comphenix.protocol.reflect.StructureModifier;
import org.bukkit.inventory.ItemStack;

public class PacketContainer {

    private final Object handle;
    private final ItemStack item;

    /**
     * The item is given directly, whereas ProtocolLib reads it from the handle's fields.
     */
    public PacketContainer(Object handle, ItemStack item) {
        this.handle = handle;
        this.item = item;
    }

    public Object getHandle() {
        return handle;
    }

    public StructureModifier<ItemStack> getItemModifier() {
        return new StructureModifier<>(item);
    }
}
