/*
 * The contract for pluggable components: positional init returning the module, plus single
 * key-value setting.
 */
package com.garmevio.odmframework;

public interface Module {

    Module init(Object... params);
    void set(String key, Object value);
}
