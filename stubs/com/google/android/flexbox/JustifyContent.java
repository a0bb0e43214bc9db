// Stand-in for com.google.android.flexbox.JustifyContent (flexbox layout, not served).
package com.google.android.flexbox;

/**
 * Placement of the items along the main axis of each line.
 */
public interface JustifyContent {

    /** Items are packed towards the start of the line. */
    int FLEX_START = 0;
}
