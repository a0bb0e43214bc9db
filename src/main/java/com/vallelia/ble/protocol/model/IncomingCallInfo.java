package com.vallelia.ble.protocol.model;

/**
 * An incoming call shown on the band: caller name and number.
 */
public class IncomingCallInfo {
    public String name;
    public String phoneNumber;
}
