/*
 * Implements INetWorkDevice for SleepBean results, but none of its shown methods sends a request
 * or invokes a callback. requestGet only fills a local parameter map, the setters and destroy do
 * nothing, and every getter returns null or 0.
 */
package com.garmevio.odmframework.device.networkdevice;

import com.garmevio.odmframework.Module;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.SleepBean;

import java.util.HashMap;
import java.util.Map;

public class SleepNetWork implements INetWorkDevice<SleepBean> {

    public void getSleep(){
        // Passes null for both the map and the callback; requestGet never reads either argument.
        requestGet(null, null);
    }

    @Override
    public void requestGet(Map<String, String> map, BaseCallback<SleepBean> callback) {
        // The map stays local to this method and is discarded on return.
        Map<String, String> param = new HashMap<>();
        param.put("userId", "demo.user@mail.example");
        param.put("fromDate", " ");
        param.put("endDate", " ");

    }

    @Override
    public void requestPost(Map<String, String> map, BaseCallback<SleepBean> callback) {

    }

    public String getId() {
        return null;
    }

    public String getName() {
        return null;
    }

    public String getVersion() {
        return null;
    }

    public String getProvider() {
        return null;
    }

    public String getDeveloperName() {
        return null;
    }

    public String getDeveloperEmail() {
        return null;
    }

    public String getDeveloperPhone() {
        return null;
    }

    @Override
    public void set(String key, Object value) {

    }

    public void setInt(String key, int value) {

    }

    public void setString(String key, String value) {

    }

    public void setFloat(String key, float value) {

    }

    public Object get(String key) {
        return null;
    }

    public int getInt(String key) {
        return 0;
    }

    public String getString(String key) {
        return null;
    }

    public float getFloat(String key) {
        return 0;
    }

    public Object remove(String key) {
        return null;
    }

    @Override
    public Module init(Object... object) {
        return null;
    }

    public void destroy() {

    }
}
