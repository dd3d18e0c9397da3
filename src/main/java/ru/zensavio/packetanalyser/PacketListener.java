/*
 * Hooks ProtocolLib into six kinds of incoming client packets and sends each one to a rate check.
 * Packets from players in the terminated set are cancelled outright. Chat and tab-complete packets
 * only reset the server's chat flood counter. Book items in creative-slot and window-click packets
 * count pages. Arm swings and block places count one each. A packet is cancelled when its
 * PacketHandler check reports a disconnect. Events without a player are ignored.
 */
package ru.zensavio.packetanalyser;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.google.common.collect.Sets;

import java.util.Set;

import net.minecraft.server.v1_12_R1.PacketPlayInArmAnimation;
import net.minecraft.server.v1_12_R1.PacketPlayInBlockPlace;
import net.minecraft.server.v1_12_R1.PacketPlayInChat;
import net.minecraft.server.v1_12_R1.PacketPlayInSetCreativeSlot;
import net.minecraft.server.v1_12_R1.PacketPlayInTabComplete;
import net.minecraft.server.v1_12_R1.PacketPlayInWindowClick;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class PacketListener {
    
    /**
     * Obtained when the class loads. onDisable uses it to remove this plugin's listeners.
     */
    public static ProtocolManager protocolManager = ProtocolLibrary.getProtocolManager();
    
    public static void initPacketListener() {
        Set<PacketType> pkts = Sets.newHashSet(PacketType.Play.Client.CHAT, PacketType.Play.Client.TAB_COMPLETE,
                PacketType.Play.Client.SET_CREATIVE_SLOT, PacketType.Play.Client.WINDOW_CLICK,
                PacketType.Play.Client.ARM_ANIMATION, PacketType.Play.Client.BLOCK_PLACE);
        // LOWEST priority lets this listener see and cancel packets before listeners of higher
        // priority.
        protocolManager.addPacketListener(new PacketAdapter(PacketAnalyser.getInstance(), ListenerPriority.LOWEST, pkts) {

            @SuppressWarnings("unchecked")
            @Override
            public void onPacketReceiving(PacketEvent e) {
                Player p = e.getPlayer();
                if (p != null) {
                    // Drops every packet still arriving after disconnectPlayer has marked the
                    // player.
                    if (PacketHandler.terminated.contains(p.getName())) {
                        e.setCancelled(true);
                        return;
                    }
                    PacketContainer packet = e.getPacket();
                        
                    // The packet's class is checked on the server handle, so each branch matches
                    // one of the types registered above.
                    if ((packet.getHandle() instanceof PacketPlayInChat) || (packet.getHandle() instanceof PacketPlayInTabComplete)) {
                        // These packets are passed on unchanged after the reset.
                        UsefulTools.resetChatFloodMeter(p);
                        return;
                    }
                    
                    if ((packet.getHandle() instanceof PacketPlayInSetCreativeSlot) || (packet.getHandle() instanceof PacketPlayInWindowClick)) {
                        // readSafely yields null when the packet has no item, and such packets
                        // pass untouched.
                        ItemStack itemStack = packet.getItemModifier().readSafely(0);
                        if (itemStack != null) {
                            ItemMeta itemMeta = itemStack.getItemMeta();
                            if (itemMeta instanceof BookMeta) {
                                if (PacketHandler.book(p, ((BookMeta) itemMeta).getPages().size())) {
                                    e.setCancelled(true);
                                }
                            }
                        }
                        // Non-book items return here, so they are never counted as interact or arm
                        // packets.
                        return;
                    }
                    
                    if (packet.getHandle() instanceof PacketPlayInArmAnimation) {
                        if (PacketHandler.arm(p)) {
                            e.setCancelled(true);
                            return;
                        }
                        return;
                    }                        
                    
                     if (packet.getHandle() instanceof PacketPlayInBlockPlace) {
                        if (PacketHandler.interact(p)) {
                            e.setCancelled(true);
                            return;
                        }
                    }
                }
            }
        });
    }
}
