/*
 * Holds a band's wear-hand setting as a dId key and an int hand code, both set by the constructor
 * and each changeable through a setter.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Which hand the band is worn on.
 */
public class HandParam {

    private long dId;
    private int hand;

    public HandParam(long dId, int hand) {
        this.dId = dId;
        this.hand = hand;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public int getHand() {
        return hand;
    }

    public void setHand(int hand) {
        this.hand = hand;
    }

}
