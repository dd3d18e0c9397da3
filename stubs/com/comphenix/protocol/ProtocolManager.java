// Stand-in for ProtocolLib.
package com.comphenix.protocol;

import com.comphenix.protocol.events.*;
import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ProtocolManager {

    private final List<PacketAdapter> listeners = new ArrayList<>();

    public void addPacketListener(PacketAdapter listener) {
        listeners.add(listener);
    }

    /**
     * Ignores the plugin and drops every listener, whereas ProtocolLib removes only that plugin's
     * listeners.
     */
    public void removePacketListeners(JavaPlugin plugin) {
        listeners.clear();
    }

    public boolean receive(Player player, PacketType type, PacketContainer packet) {
        PacketEvent event = new PacketEvent(player, packet);
        for (PacketAdapter listener : listeners) {
            if (listener.getTypes().contains(type)) {
                listener.onPacketReceiving(event);
            }
        }
        return event.isCancelled();
    }
}
