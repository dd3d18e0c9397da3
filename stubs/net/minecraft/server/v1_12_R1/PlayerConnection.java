// Stand-in for the game server.
package net.minecraft.server.v1_12_R1;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;

public class PlayerConnection {

    // sets a connection's chat-spam meter
    private static final Object chatSpamField = new Object() {
        void set(Object connection, int value) {
            ((PlayerConnection) connection).chatSpam = value;
        }
    };

    public final NetworkManager networkManager = new NetworkManager();
    public int chatSpam;
    private final CraftPlayer player;

    public PlayerConnection(CraftPlayer player) {
        this.player = player;
    }

    public CraftPlayer getPlayer() {
        return player;
    }

    /**
     * Only prints the packet, whereas the server sends it through its network manager.
     */
    public void sendPacket(Packet<?> packet) {
        System.out.println("to " + player.getName() + ": " + packet);
    }
}
