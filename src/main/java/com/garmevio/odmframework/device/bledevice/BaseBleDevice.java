/*
 * Module contract for a BLE device: connect, disconnect, query status, close, and send or receive
 * raw bytes.
 */
package com.garmevio.odmframework.device.bledevice;

import com.garmevio.odmframework.Module;

public interface BaseBleDevice extends Module {

    void connect(String pardcode);


    void disConnect();

    boolean isConnect();

    void close();

    void sendData(byte[] data);

    void receiveData(byte[] data);
}
