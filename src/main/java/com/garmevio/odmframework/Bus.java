/*
 * A Module that also holds a context, records bug text and receives the presenter registry.
 */
package com.garmevio.odmframework;

import android.content.Context;

import java.util.Map;

public interface Bus extends Module {

     void setContext(Context context);
     void logBug(String log);

    void setPresenters(Map<String, Module> presenters);
}
