// Stand-in for the game server.
package net.minecraft.server.v1_12_R1;

public class NetworkManager {

    public boolean reading = true;

    public void stopReading() {
        reading = false;
    }

    // the channel stays open
    public void handleDisconnection() {
    }
}
