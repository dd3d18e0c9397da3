package ru.zensavio.packetanalyser;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PacketHandler {

    public static Set<String> terminated = new HashSet<String>();
    
    static Map<String, Integer> bookCounter = new ConcurrentHashMap<String, Integer>();
    static Map<String, Integer> armCounter = new ConcurrentHashMap<String, Integer>();
    static Map<String, Integer> interactCounter = new ConcurrentHashMap<String, Integer>();
    
    public static boolean book(Player p, int pages) {
        bookCounter.put(p.getName(), bookCounter.get(p.getName()) == null ? pages : (bookCounter.get(p.getName()) + pages));
        if (bookCounter.get(p.getName()) > ConfigManager.getLimit("book-exploit", true)) {
            UsefulTools.disconnectPlayer(((CraftPlayer)p).getHandle().playerConnection, "BookExploit");
            return true;
        }
        return false;
    }
    
    public static boolean arm(Player p) {
        armCounter.put(p.getName(), armCounter.get(p.getName()) == null ? 1 : (armCounter.get(p.getName()) + 1));
        if (armCounter.get(p.getName()) > ConfigManager.getLimit("arm-animation-flood", true)) {
            UsefulTools.disconnectPlayer(((CraftPlayer)p).getHandle().playerConnection, "ArmFlood");
            return true;
        }                        
        return false;
    }
    
    public static boolean interact(Player p) {
        interactCounter.put(p.getName(), interactCounter.get(p.getName()) == null ? 1 : (interactCounter.get(p.getName()) + 1));
        if (interactCounter.get(p.getName()) > ConfigManager.getLimit("interact-flood", true)) {
            UsefulTools.disconnectPlayer(((CraftPlayer)p).getHandle().playerConnection, "InteractFlood");
            return true;
        }
        return false;
    }
    
    public static void runScheduler() {
       Bukkit.getScheduler().runTaskTimer(PacketAnalyser.getInstance(), new Runnable() {
            
            @Override
            public void run() {
                performRelease(bookCounter, ConfigManager.getLimit("book-exploit", false));
                performRelease(armCounter, ConfigManager.getLimit("arm-animation-flood", false));
                performRelease(interactCounter, ConfigManager.getLimit("interact-flood", false));
            }
        }, 20, 20);
    }

    private static void performRelease(Map<String, Integer> map, int amount) {
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            if (entry.getValue() <= amount) {
                map.remove(entry.getKey());
                continue;
            }
            entry.setValue(entry.getValue() - amount);
        }
    }
    
}
