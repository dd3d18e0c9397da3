// Stand-in for ProtocolLib.
package com.comphenix.protocol;

public interface PacketType {

    class Play {

        /**
         * An enum of six types here, whereas ProtocolLib defines many types as static constants.
         */
        public enum Client implements PacketType {
            CHAT, TAB_COMPLETE, SET_CREATIVE_SLOT, WINDOW_CLICK, ARM_ANIMATION, BLOCK_PLACE
        }
    }
}
