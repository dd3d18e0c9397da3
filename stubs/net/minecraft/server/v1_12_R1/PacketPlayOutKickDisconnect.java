// Stand-in for the game server.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutKickDisconnect implements Packet<PlayerConnection> {

    private final String message;

    /**
     * Takes plain text, whereas the server's packet takes a chat component.
     */
    public PacketPlayOutKickDisconnect(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "PacketPlayOutKickDisconnect: " + message;
    }
}
