/*
 * Clears a player's terminated mark when they join, so their next session is processed normally
 * again.
 */
package ru.zensavio.packetanalyser;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class EventListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        PacketHandler.terminated.remove(e.getPlayer().getName());
    }
    
}
