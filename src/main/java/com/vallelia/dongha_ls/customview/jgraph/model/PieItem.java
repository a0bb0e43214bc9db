package com.vallelia.dongha_ls.customview.jgraph.model;

/**
 * One value with its colour and an optional label: a slice of a PieGraph or a point of a
 * JcoolGraph line.
 */
public class PieItem {

    private int value;
    private int color;
    private String label;

    public PieItem(int value, int color) {
        this.value = value;
        this.color = color;
    }

    public int getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
