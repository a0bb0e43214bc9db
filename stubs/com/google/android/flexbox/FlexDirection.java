// Stand-in for com.google.android.flexbox.FlexDirection (flexbox layout, not served).
package com.google.android.flexbox;

/**
 * Main axis of a flex container.
 */
public interface FlexDirection {

    /** Items are placed in rows, from start to end. */
    int ROW = 0;
}
