/*
 * Fetches the device list for the current device type from AngleFitSdk and keeps a copy in SpUtils
 * under "deviceList". The copy is stored as JSON of a map from device type to list, so several
 * device types share one stored entry. When a fetch fails or comes back empty, the callback still
 * gets success, with the cached list for the current type. When nothing has ever been stored, the
 * map is read from the bundled deviceConfig.json asset instead.
 */
package com.vallelia.dongha_ls.util;

import android.text.TextUtils;

import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.DeviceBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.SpUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备列表缓存
 */

public class DeviceListCache {

    private static DeviceListCache instance;
    private DeviceListCache() {
    }
    public static DeviceListCache getInstance() {
        if (instance == null) {
            instance = new DeviceListCache();
        }
        return instance;
    }

    Gson gson = new Gson();

    /**
     * 从服务器获取设备列表，失败时返回缓存的设备列表
     */
    public void fetchDeviceList(final ResultCallback<List<DeviceBean>> callback) {

        AngleFitSdk.getInstance().getDeviceList(AppUtils.getDeviceType(), new ResultCallback() {
            @Override
            public void success(Object data) {
                // The SDK callback is untyped, so the data is cast to the expected list.
                List<DeviceBean> deviceList = (List<DeviceBean>) data;
                Logger.logInfo("获取到的设备列表=" + (deviceList == null ? "null" : deviceList.toString()));

                //返回空列表不算成功
                if (deviceList == null || deviceList.size() <= 0) {
                    // A null or empty list does not replace the cache; the caller gets the
                    // cached list instead.
                    if (callback != null) {
                        callback.success(getCachedDeviceList());
                    }
                    return;
                }

                // The whole stored map is read and only the current type's entry is replaced, so
                // lists cached for other device types survive the write.
                HashMap<Integer, List<DeviceBean>> map = readCachedDeviceMap();
                map.put(AppUtils.getDeviceType(), deviceList);
                SpUtils.putValue("deviceList", gson.toJson(map));

                if (callback != null) {
                    callback.success(deviceList);
                }
            }

            @Override
            public void error(AGException e) {
                Logger.logInfo("获取到的设备列表=" + e.toString());

                if (callback != null) {
                    // Errors are reported as success with the cached list, which may be empty, so
                    // callers of fetchDeviceList only ever get success.
                    callback.success(getCachedDeviceList());
                }
            }
        });
    }


    /**
     * 读取缓存的设备列表，没有缓存时使用资源中的设备配置
     */
    private HashMap<Integer, List<DeviceBean>> readCachedDeviceMap() {
        // The asset text is passed as the default value, so the asset file is read on every call
        // even when a stored value exists.
        String s = (String) SpUtils.getValue("deviceList", readDeviceConfigAsset());
        HashMap<Integer, List<DeviceBean>> items = null;

        // Empty text (nothing stored and no readable asset) yields an empty map; text that fails
        // to parse leaves items null.
        if (!TextUtils.isEmpty(s)) {
            try {

                items = gson.fromJson(s, new TypeToken<Map<Integer, List<DeviceBean>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            items = new HashMap<>();
        }

        return items;
    }

    /** 读取资源中的设备配置 **/
    private String readDeviceConfigAsset() {

        InputStream ins;
        try {
            ins = DongHaLSApplication.getInstance()
                    .getAssets().open("deviceConfig.json");
        } catch (IOException e1) {
            ins = null;
            e1.printStackTrace();
        }

        // A missing asset gives "", which readCachedDeviceMap turns into an empty map.
        if (ins == null) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        // Lines are appended without separators, so line breaks in the file are dropped; JSON
        // still parses the same.
        try (InputStream in = ins;
             InputStreamReader read = new InputStreamReader(in, "UTF-8");
             BufferedReader reader = new BufferedReader(read)) {
            String text = null;
            while ((text = reader.readLine())!=null) {
                sb.append(text);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            // Returning from finally means whatever was read before an IOException is still
            // returned, possibly as a partial string.
            return sb.toString();
        }
    }

    /**
     * 从缓存中获取设备列表
     */
    public List<DeviceBean> getCachedDeviceList() {
        HashMap<Integer, List<DeviceBean>> map = readCachedDeviceMap();
        // The key is the int from AppUtils.getDeviceType(), the same key fetchDeviceList writes
        // under.
        List<DeviceBean> deviceList = map.get(AppUtils.getDeviceType());

        // A device type absent from the cache yields a new empty list rather than null.
        if (deviceList == null) {
            deviceList = new ArrayList<>();
        }
        Logger.logInfo("获取缓存设备列表：" + deviceList.toString());

        return deviceList;
    }
}
