/*
 * Counts packets per player name and disconnects a player when a counter passes its burst limit.
 * The packet listener feeds book, arm and interact. A one-second timer drains every counter by the
 * base limit, which gives a leaky-bucket rate check. The terminated set is shared with the
 * listener, the join handler and the disconnect helper.
 */
package ru.zensavio.packetanalyser;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PacketHandler {

    /**
     * Holds the names of disconnected players. The listener cancels all of their packets until
     * they rejoin.
     */
    public static Set<String> terminated = ConcurrentHashMap.newKeySet();
    
    static Map<String, Integer> bookCounter = new ConcurrentHashMap<String, Integer>();
    static Map<String, Integer> armCounter = new ConcurrentHashMap<String, Integer>();
    static Map<String, Integer> interactCounter = new ConcurrentHashMap<String, Integer>();
    
    /**
     * Book packets add their page count rather than 1. With the default burst limit of 200, one
     * book of 201 pages disconnects the player at once.
     */
    public static boolean book(Player p, int pages) {
        if (bookCounter.merge(p.getName(), pages, Integer::sum) > ConfigManager.getLimit("book-exploit", true)) {
            UsefulTools.disconnectPlayer(((CraftPlayer)p).getHandle().playerConnection, "BookExploit");
            return true;
        }
        return false;
    }
    
    public static boolean arm(Player p) {
        // merge adds atomically on the concurrent map, so counts from concurrent calls are not
        // lost.
        if (armCounter.merge(p.getName(), 1, Integer::sum) > ConfigManager.getLimit("arm-animation-flood", true)) {
            UsefulTools.disconnectPlayer(((CraftPlayer)p).getHandle().playerConnection, "ArmFlood");
            return true;
        }                        
        return false;
    }
    
    public static boolean interact(Player p) {
        if (interactCounter.merge(p.getName(), 1, Integer::sum) > ConfigManager.getLimit("interact-flood", true)) {
            UsefulTools.disconnectPlayer(((CraftPlayer)p).getHandle().playerConnection, "InteractFlood");
            return true;
        }
        return false;
    }
    
    public static void runScheduler() {
       // Runs every 20 ticks, after a first delay of 20 ticks. Arm example with "20;40": 30
       // packets leave 10 after the drain, and 31 more in the next second reach 41, which is over
       // 40.
       Bukkit.getScheduler().runTaskTimer(PacketAnalyser.getInstance(), new Runnable() {
            
            @Override
            public void run() {
                performRelease(bookCounter, ConfigManager.getLimit("book-exploit", false));
                performRelease(armCounter, ConfigManager.getLimit("arm-animation-flood", false));
                performRelease(interactCounter, ConfigManager.getLimit("interact-flood", false));
            }
        }, 20, 20);
    }

    /**
     * Returning null from computeIfPresent removes the entry, so idle players drop out of the map.
     * The concurrent map lets entries change while they are being iterated.
     */
    private static void performRelease(Map<String, Integer> map, int amount) {
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            map.computeIfPresent(entry.getKey(), (name, count) -> count <= amount ? null : count - amount);
        }
    }
    
}
