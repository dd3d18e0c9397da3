// Stand-in for the Bukkit server: it loads plugin.yml and plays the console lines in README.md.
package org.bukkit;

import com.comphenix.protocol.*;
import com.comphenix.protocol.events.PacketContainer;
import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import net.minecraft.server.v1_12_R1.*;
import org.bukkit.command.Command;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

    private static Bukkit server;

    private JavaPlugin plugin;
    private final List<Listener> listeners = new ArrayList<>();
    // next tick and period (0: once)
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private final Map<String, CraftPlayer> players = new HashMap<>();
    private long tick;

    public static void main(String[] args) throws Exception {
        start();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            console(in.nextLine());
        }
        stop();
    }

    public static void start() throws Exception {
        server = new Bukkit();
        Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.dataFolder = new File("plugins", (String) description.get("name"));
        ((Map<String, Map<String, String>>) description.get("commands"))
                .forEach((name, command) -> plugin.commands.put(name, new Command(command.get("usage"))));
        server.plugin = plugin;
        plugin.onEnable();
    }

    public static void stop() {
        server.plugin.onDisable();
    }

    public static void console(String line) throws Exception {
        String[] words = line.split(" ");
        Command command = server.plugin.getCommand(words[0]);
        if (words[0].equals("join")) {
            CraftPlayer player = new CraftPlayer(words[1]);
            server.players.put(words[1], player);
            for (Listener listener : server.listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    if (method.isAnnotationPresent(EventHandler.class)) {
                        // Every @EventHandler method gets the join event whatever its parameter
                        // type, whereas Bukkit passes only matching events.
                        method.invoke(listener, new PlayerJoinEvent(player));
                    }
                }
            }
        } else if (words[0].equals("tick")) {
            for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                long tick = ++server.tick;
                for (Map.Entry<Runnable, long[]> task : new ArrayList<>(server.tasks.entrySet())) {
                    if (task.getValue()[0] == tick) {
                        task.getKey().run();
                        task.getValue()[0] += task.getValue()[1];
                    }
                }
                server.tasks.values().removeIf(task -> task[0] == tick);
            }
        } else if (command != null) {
            command.execute(message -> System.out.println(message), words[0], Arrays.copyOfRange(words, 1, words.length));
        } else {
            receive(server.players.get(words[0]), words);
        }
    }

    // a line's packets come in one read
    private static void receive(CraftPlayer player, String[] words) throws Exception {
        PlayerConnection connection = player.playerConnection;
        PacketType type = PacketType.Play.Client.valueOf(words[1].replaceAll("(.)([A-Z])", "$1_$2").toUpperCase());
        int count = Integer.parseInt(words[2]);
        int handled = 0;
        ItemStack book = words.length > 3 ? new ItemStack((BookMeta) () -> Collections.nCopies(Integer.parseInt(words[3]), "")) : null;
        boolean reading = connection.networkManager.reading;
        for (int i = 0; reading && i < count; i++) {
            Object packet = Class.forName("net.minecraft.server.v1_12_R1.PacketPlayIn" + words[1]).newInstance();
            if (!ProtocolLibrary.getProtocolManager().receive(player, type, new PacketContainer(packet, book))) {
                handled++;
                // Over 200 this stub only stops reading, whereas the server disconnects the player
                // for spamming.
                if (packet instanceof PacketPlayInChat && (connection.chatSpam += 20) > 200) {
                    connection.networkManager.stopReading();
                    System.out.println(player.getName() + " was kicked for spamming");
                    break;
                }
            }
        }
        System.out.println(player.getName() + ": " + handled + " of " + count + " handled, chat meter " + connection.chatSpam);
    }

    /**
     * Both getters return the server object itself, whereas Bukkit returns a separate
     * PluginManager and BukkitScheduler.
     */
    public static Bukkit getPluginManager() {
        return server;
    }

    public static Bukkit getScheduler() {
        return server;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public void runTask(JavaPlugin plugin, Runnable task) {
        runTaskTimer(plugin, task, 1, 0);
    }

    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(task, new long[] {tick + delay, period});
    }

    // the only plugin
    public void cancelTasks(JavaPlugin plugin) {
        tasks.clear();
    }
}
