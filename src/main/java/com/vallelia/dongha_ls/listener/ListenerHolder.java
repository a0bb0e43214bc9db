/*
 * Holds a Callbacks.Callback2 instance made as an empty anonymous class.
 */
package com.vallelia.dongha_ls.listener;

import com.vallelia.dongha_ls.util.Callbacks;

public class ListenerHolder {
    Callbacks.Callback2 callback = new Callbacks.Callback2() {
    };
}
