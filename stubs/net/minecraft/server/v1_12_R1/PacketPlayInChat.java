// Stand-in for the game server.
package net.minecraft.server.v1_12_R1;

public class PacketPlayInChat {
}
