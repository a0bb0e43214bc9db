/*
 * Contract MainActivity implements for reporting a login error object and a text message.
 */
package com.vallelia.dongha_ls.modules;

public interface MainView {
    void showLoginError(Object errorCode);

    void showMessage(String msg);
}
