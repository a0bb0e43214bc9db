/*
 * Single-method callback, invoked with no arguments when a tap is reported.
 */
package com.vallelia.dongha_ls.modules.home.other;

public interface TapListener {
    public void onTap();
}
