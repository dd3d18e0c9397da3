// Stand-in for Bukkit.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.bukkit.command.Command;

public abstract class JavaPlugin {

    public File dataFolder;
    public final Map<String, Command> commands = new HashMap<>();
    /**
     * Prints the level and message to stdout, without the plugin-name prefix that Bukkit's logger
     * adds.
     */
    private final Logger logger = new Logger(null, null) {
        @Override
        public void log(LogRecord record) {
            System.out.println(record.getLevel() + ": " + record.getMessage());
        }
    };

    public abstract void onEnable();

    public abstract void onDisable();

    public File getDataFolder() {
        return dataFolder;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public Logger getLogger() {
        return logger;
    }
}
