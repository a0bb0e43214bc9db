package com.solmeza.multi.entity;

/**
 * The watch face to show on the band, by the band's dial id.
 */
public class WatchDial {

    public int dial_id;
}
