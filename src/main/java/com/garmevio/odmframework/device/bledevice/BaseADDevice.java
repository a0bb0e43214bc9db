/*
 * Default BaseBleDevice whose connection and bind queries read global state from BLEManager and
 * ProtocolUtils. Every other method is an empty body or returns null, zero or a fixed string.
 */
package com.garmevio.odmframework.device.bledevice;

import com.garmevio.odmframework.Module;
import com.vallelia.ble.BLEManager;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

public class BaseADDevice implements BaseBleDevice {
    @Override
    public Module init(Object... arg) {
        return null;
    }


    @Override
    public void close() {

    }

    @Override
    public void connect(String pardcode) {

    }


    @Override
    public void disConnect() {

    }

    @Override
    public boolean isConnect() {
        // State is static in BLEManager, so every instance reports the same connection status
        // regardless of connect calls on it.
        return BLEManager.isConnected();
    }

    /**
     * Static, so callable without an instance; it reads the bind flag kept by ProtocolUtils.
     */
    public static boolean isBind() {
        return ProtocolUtils.getIsBind();
    }

    @Deprecated
    @Override
    public void sendData(byte[] data) {
        ;
    }

    @Deprecated
    @Override
    public void receiveData(byte[] data) {

    }


    public String getName() {
        return null;
    }

    public String getVersion() {
        return null;
    }

    public String getId() {
        return null;
    }

    /**
     * set stores nothing, so get, getInt, getString and getFloat return null or 0 whatever was
     * set.
     */
    @Override
    public void set(String key, Object value) {

    }

    public Object get(String key) {
        return null;
    }

    public Object remove(String key) {
        return null;
    }

    public void destroy() {

    }

    public int getInt(String key) {
        return 0;
    }

    public void setInt(String key, int value) {

    }

    public void setString(String key, String value) {

    }

    public String getString(String key) {
        return null;
    }

    public float getFloat(String key) {
        return 0;
    }

    public void setFloat(String key, float value) {

    }

    /**
     * Returns a constant string regardless of the device.
     */
    public String getProvider() {
        return "sample-provider";
    }

    public String getDeveloperName() {
        return null;
    }

    public String getDeveloperEmail() {
        return null;
    }

    public String getDeveloperPhone() {
        return "10000000000";
    }


}
