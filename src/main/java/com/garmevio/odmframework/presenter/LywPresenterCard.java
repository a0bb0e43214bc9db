/*
 * Implements PresenterCard without state: init returns null, the id and name come from the runtime
 * class, every typed getter returns null or 0, and every setter, remove and destroy keep nothing.
 */
package com.garmevio.odmframework.presenter;

import com.garmevio.odmframework.Module;

public class LywPresenterCard implements PresenterCard{


    @Override
    public Module init(Object... args) {
        return null;
    }

    /**
     * Fully qualified class name, so each subclass gets its own id; getName gives the simple name.
     */
    public String getId() {
        return getClass().getName();
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    public String getProvider() {
        return "janedoe";
    }

    public String getVersion() {
        return "1.0";
    }

    public String getDeveloperName() {
        return "janedoe";
    }

    public String getDeveloperPhone() {
        return "10000000000";
    }

    public String getDeveloperEmail() {
        return null;
    }

    /**
     * No key is stored, so get, getInt, getFloat, getString and remove give null or 0 for any key.
     */
    public Object get(String key) {
        return null;
    }

    public int getInt(String key) {
        return 0;
    }

    public float getFloat(String key) {
        return 0;
    }

    public String getString(String key) {
        return null;
    }

    @Override
    public void set(String key, Object value) {

    }

    public void setInt(String key, int value) {

    }

    public void setFloat(String key, float value) {

    }

    public void setString(String key, String value) {

    }

    public Object remove(String key) {
        return null;
    }

    public void destroy() {

    }
}
