/*
 * Reaches into server internals for a player's connection. It can zero the connection's chat-spam
 * counter, cut the connection while recording the player as terminated, or send a raw packet.
 */
package ru.zensavio.packetanalyser;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.server.v1_12_R1.Packet;
import net.minecraft.server.v1_12_R1.PacketPlayOutKickDisconnect;
import net.minecraft.server.v1_12_R1.PlayerConnection;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_12_R1.util.CraftChatMessage;
import org.bukkit.entity.Player;

public class UsefulTools {

    public static void resetChatFloodMeter(Player p) {
        PlayerConnection pc = ((CraftPlayer) p).getHandle().playerConnection;
        try {
            // The connection's chat counter sits behind a field named "chatSpamField". Its updater
            // object is read reflectively and its set(Object, int) is called with the connection
            // and 0. Any reflection failure is only printed, and the chat counter is left as it
            // was.
            Field f = pc.getClass().getDeclaredField("chatSpamField");
            f.setAccessible(true);
            Object objectInstance = f.get(pc);
            
            Method m = objectInstance.getClass().getDeclaredMethod("set", Object.class, int.class);
            m.setAccessible(true);
            m.invoke(objectInstance, pc, 0);
        } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException | NoSuchMethodException | InvocationTargetException ex) {
            ex.printStackTrace();
        }
    }
    
    public static void disconnectPlayer(PlayerConnection pc, String reason) {
        // The name is marked first, so the packet listener cancels anything the player sends while
        // the connection shuts down.
        PacketHandler.terminated.add(pc.getPlayer().getName());
        pc.networkManager.stopReading();
        pc.networkManager.handleDisconnection();
        PacketAnalyser.getInstance().getLogger().warning("Connection terminated for " + pc.getPlayer().getName() + " because the limit was exceeded: " + reason);
        
        // fromString returns an array of components, and only the first is used as the kick
        // message.
        pc.sendPacket(new PacketPlayOutKickDisconnect(CraftChatMessage.fromString("§4Превышено максимальное число пакетов в секунду (C).")[0]));
    }
    
    public static void sendPacket(Player p, Packet<?> packet) {
        ((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
    }
    
}
