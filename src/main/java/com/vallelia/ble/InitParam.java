/*
 * Holds BLE setup options: log paths, the logging switch and whether device data is saved to a
 * database.
 */
package com.vallelia.ble;

public class InitParam {
    public String log_save_path;
    public String soJinLogSavePath = "";
    public boolean isEnableLog = true;
    public boolean isSaveDeviceDataToDB = true;
}
