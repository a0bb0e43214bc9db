/*
 * Declares two argument-less callbacks, onShow and onHide, for a listener to implement.
 */
package com.vallelia.dongha_ls.modules.coolplay.presenter;

public interface PlayListener {

    void onShow();

    void onHide();

}
