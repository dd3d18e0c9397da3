/*
 * Runs the plugin's reload subcommand: a lone, case-insensitive reload argument calls
 * ConfigManager.init and confirms this to the sender, and any other arguments are rejected.
 */
package ru.zensavio.packetanalyser;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandHandler implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            ConfigManager.init();
            sender.sendMessage("PacketAnalyser configuration reloaded.");
            return true;
        }
        // Returning false makes the command reply with its usage line.
        return false;
    }
    
}
