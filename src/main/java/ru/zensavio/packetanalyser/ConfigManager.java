/*
 * Keeps the plugin's config.yml and turns its "limits" entries into integer thresholds. init must
 * run first: it loads the file, adds default limits only when the section is absent, and saves the
 * file. getLimit then reads from the loaded configuration on each call. Each limit is stored as a
 * "base;burst" string.
 */
package ru.zensavio.packetanalyser;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

    private static FileConfiguration config = null;
    private static File configFile = null;
    private static Map<String, String> limits = new HashMap<String, String>();

    public static FileConfiguration getConfig() {
        return config;
    }

    public static void init() {
        configFile = new File(PacketAnalyser.getInstance().getDataFolder(), "config.yml");
        config = YamlConfiguration.loadConfiguration(configFile);
        
        // Defaults are "base;burst" pairs. The first number is drained each second and the second
        // is the disconnect threshold.
        limits.put("arm-animation-flood", "20;40");
        limits.put("interact-flood", "10;20");
        limits.put("book-exploit", "100;200");
        
        // Existing limits are left as they are, so values edited by the admin survive a restart.
        if (!config.contains("limits")) {
            config.createSection("limits", limits);
        }
        
        save();
    }
    
    private static void save() {
        try {
            config.save(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns the built-in defaults, not the values loaded from the file.
     */
    public static Map<String, String> getLimits() {
        return limits;
    }
    
    /**
     * With "20;40", burst=true gives 40 and burst=false gives 20. A missing key or a non-numeric
     * part makes this call throw.
     */
    public static int getLimit(String limit, boolean burst) {
        return Integer.valueOf(config.getString("limits." + limit).split(";")[burst ? 1 : 0]);
    }
    
}
