// Stand-in for ProtocolLib.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import java.util.Set;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class PacketAdapter {

    private final Set<PacketType> types;

    /**
     * Drops the plugin and priority, which ProtocolLib keeps.
     */
    public PacketAdapter(JavaPlugin plugin, ListenerPriority priority, Set<PacketType> types) {
        this.types = types;
    }

    public Set<PacketType> getTypes() {
        return types;
    }

    public abstract void onPacketReceiving(PacketEvent event);
}
