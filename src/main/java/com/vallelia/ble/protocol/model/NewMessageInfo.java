package com.vallelia.ble.protocol.model;

/**
 * A message notification shown on the band: message type, sender name and number, text.
 */
public class NewMessageInfo {
    public int type;
    public String name;
    public String number;
    public String content;
}
