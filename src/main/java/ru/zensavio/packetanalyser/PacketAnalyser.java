/*
 * Entry point of the plugin. It wires the config, the join listener, the command and the
 * packet-rate limiting together, and undoes the packet parts on shutdown.
 */
package ru.zensavio.packetanalyser;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class PacketAnalyser extends JavaPlugin { 
    
    private static PacketAnalyser instance;
    
    @Override
    public void onEnable() {
        // Must be set before ConfigManager.init, which reads the data folder through getInstance.
        instance = this;
        ConfigManager.init();
        Bukkit.getPluginManager().registerEvents(new EventListener(), this);
        getCommand("packetanalyser").setExecutor(new CommandHandler());
        // Packet listening and the drain timer start on the first scheduled tick, after enabling
        // has finished.
        Bukkit.getScheduler().runTask(this, new Runnable() {
            
            @Override
            public void run() {
                PacketListener.initPacketListener();
                PacketHandler.runScheduler();
            }
        });
    }
    
    @Override
    public void onDisable() {
        Bukkit.getScheduler().cancelTasks(this);
        PacketListener.protocolManager.removePacketListeners(this);
    }
    
    public static PacketAnalyser getInstance() {
        return instance;
    }
    
}
