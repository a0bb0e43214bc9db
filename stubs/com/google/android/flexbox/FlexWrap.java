// Stand-in for com.google.android.flexbox.FlexWrap (flexbox layout, not served).
package com.google.android.flexbox;

/**
 * Whether a flex container keeps its items on one line or wraps them onto more.
 */
public interface FlexWrap {

    /** Items that do not fit go on to a new line. */
    int WRAP = 1;
}
