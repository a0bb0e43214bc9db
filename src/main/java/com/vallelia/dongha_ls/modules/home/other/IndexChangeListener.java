/*
 * Callback through which a caller passes the new current index after it changes.
 */
package com.vallelia.dongha_ls.modules.home.other;

public interface IndexChangeListener {
    public void onIndexChanged(int currentIndex);
}
