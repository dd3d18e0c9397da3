// Stand-in for CraftBukkit.
package org.bukkit.craftbukkit.v1_12_R1.util;

public class CraftChatMessage {

    /**
     * Splits the text into plain strings, whereas CraftBukkit returns chat components.
     */
    public static String[] fromString(String text) {
        return text.split("\n");
    }
}
