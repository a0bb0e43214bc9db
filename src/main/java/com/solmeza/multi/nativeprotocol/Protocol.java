package com.solmeza.multi.nativeprotocol;

/**
 * The band's native protocol layer, one per process. ProtocolUtils holds it; the commands
 * themselves go through BLEManager.
 */
public class Protocol {
    private static final Protocol INSTANCE = new Protocol();

    private Protocol() {
    }

    public static Protocol getInstance() {
        return INSTANCE;
    }
}
