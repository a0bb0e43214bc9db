/*
 * Holds Callback2, an empty nested interface that declares no methods.
 */
package com.vallelia.dongha_ls.util;

/**
 * 回调
 */

public class Callbacks {
    public interface Callback2 {
    }
}
