/*
 * Sends pending band-binding records and a one-entry access log to the server through AngleFitSdk.
 * upLoadDeviceInfo is the entry point. It reads the stored JSON list of bound devices, may append
 * the current device, and uploads the list. A successful upload clears the stored copy and chains
 * into getIdByMac and then uploadAccessLog. Two boolean fields act as in-flight guards: each is
 * set false before a request and set back to true in every callback. The PresenterCard methods
 * mostly return fixed values or do nothing; get and set are backed by a lazily created map.
 */
package com.vallelia.dongha_ls.presentercards;

import android.os.Build;
import android.text.TextUtils;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.CardResult;
import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.manager.DeviceManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.DeviceDomain;
import com.garmevio.odmframework.presenter.PresenterCard;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.datas.AccessLogVo;
import com.vallelia.dongha_ls.datas.AddDeviceVo;
import com.vallelia.library.utils.ActivityStackHelper;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.JsonUtils;
import com.vallelia.library.utils.NetworkUtils;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能:同步设备信息到服务器
 */
public class DeviceInfoUploadPresenter implements PresenterCard {

    /**
     * True when no upload of device info or of the access log is in progress. These guards live
     * only in memory, so each new instance starts out allowing both uploads.
     */
    private boolean isAllowUploadInfo = true;   //同步设备信息
    private boolean isAllowUploadAccessLog = true;  //上传访问日志

    /**
     * Returns null, so this card reports no init result.
     */
    @Override
    public CardResult init(Object... objects) {
        return null;
    }

    public void destroy() {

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

    public String getProvider() {
        return null;
    }

    public String getDeveloperName() {
        return "dev";
    }

    public String getDeveloperPhone() {
        return "00000000000";
    }

    public String getDeveloperEmail() {
        return "developer@mail.example";
    }

    public void upLoadDeviceInfo() {
        // The stored string is a JSON list of pending devices. If parsing fails, the list stays
        // empty, and a newly bound device would then replace the old string instead of being
        // appended to it.
        String infoJson = (String) SpUtils.get("IS_BIND_DEVICE_INFOMATION", "");
        Logger.info("upLoadDeviceInfo()初始进来的infoJsonStr：" + infoJson);
        List<AddDeviceVo> addDeviceVoList = new ArrayList<>();
        if (!TextUtils.isEmpty(infoJson)) {
            try {
                addDeviceVoList = JsonUtils.parseList(infoJson, AddDeviceVo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //绑定新手环成功后，将绑定的手环信息保存起来
        boolean isSaveDeviceInfo = (boolean) SpUtils.get("IS_ALLOW_SAVE_DEVICE_INFO", false);
        if (isSaveDeviceInfo) {
            Logger.info("upLoadDeviceInfo()  刚绑定了新手环，添加新手环信息");
            DeviceDomain deviceDomain = DeviceManager.getInstance().getDomain();
            AddDeviceVo addDeviceVo = new AddDeviceVo();
            //赋值给AddDeviceVo
            addDeviceVo.setShowName(deviceDomain.getShowName() == null ? "" : deviceDomain.getShowName());
            addDeviceVo.setName(deviceDomain.getName() == null ? "" : deviceDomain.getName());
            addDeviceVo.setType(deviceDomain.getDeviceType());
            addDeviceVo.setMacAddress(deviceDomain.getMacAddress() == null ? "" : deviceDomain.getMacAddress());
            addDeviceVo.setFirmwareVersion(deviceDomain.getFirmwareVersion());
            addDeviceVo.setDeviceId(deviceDomain.getDeviceId() == null ? "" : deviceDomain.getDeviceId());

            // The record is saved locally before any network check, so it is kept while offline.
            // The second branch sends it on a later call once a connection is present.
            addDeviceVoList.add(addDeviceVo);
            //生成新的jsonString
            infoJson = JsonUtils.toJson(addDeviceVoList);
            SpUtils.put(DongHaLSApplication.getInstance(), "IS_BIND_DEVICE_INFOMATION", infoJson);
            SpUtils.put(DongHaLSApplication.getInstance(), "IS_ALLOW_SAVE_DEVICE_INFO", false);
            Logger.info("upLoadDeviceInfo()  添加完新手环信息后的jsonStr：" + infoJson);
            // Offline, or while another device-info upload is still running, the saved JSON waits
            // for a later call.
            if (NetworkUtils.isConnected(DongHaLSApplication.getInstance()) && isAllowUploadInfo) {  //有网里面
                this.isAllowUploadInfo = false;
                Logger.info("upLoadDeviceInfo()  添加完新手环信息后上传jsonStr");
                upLoadInfo(infoJson);
            }
        } else if (!TextUtils.isEmpty(infoJson) && NetworkUtils.isConnected(DongHaLSApplication.getInstance())) {  //本地保存的json不为空，但是当前没绑定新手环
            Logger.info("upLoadDeviceInfo()  没有绑定新手环，上次保留的infoJsonStr：" + infoJson);
            if (isAllowUploadInfo) {  //防止重复上传
                this.isAllowUploadInfo = false;
                Logger.info("upLoadDeviceInfo()  没有绑定新手环，上传infoJsonStr");
                upLoadInfo(infoJson);
            }
        } else if (TextUtils.isEmpty(infoJson) && NetworkUtils.isConnected(DongHaLSApplication.getInstance())) {
            //没有新绑定的手环，需要时上传访问日志
            boolean isAllowUploadAccessLog = (boolean) SpUtils.get("IS_ALLOW_UPLOAD_ACCESS_LOG", false);
            if (isAllowUploadAccessLog) {
                //获取手环的mac地址
                String macAddress = DeviceManager.getInstance().getDomain().getMacAddress();
                // Without a known MAC address there is no way to look up the device id, so no log
                // is sent.
                if (!TextUtils.isEmpty(macAddress) && this.isAllowUploadAccessLog) {  //mac地址不为空且允许上传时，通过mac地址获取id，防止重复上传
                    this.isAllowUploadAccessLog = false;
                    Logger.info("upLoadDeviceInfo()  上传访问日志");
                    getIdByMac(macAddress);  //通过mac地址获取id
                }
            }
        }
    }

    /**
     * 调用sdk的接口将绑定的手环信息上传到服务器
     */
    private void upLoadInfo(final String infoJsonStr) {
        Logger.debug("DeviceInfoUploadPresenter deviceInfoJsonStr:" + infoJsonStr);
        // Both callbacks reopen the device-info guard, so a failed upload is retried on the next
        // call to upLoadDeviceInfo.
        AngleFitSdk.getInstance().setDeviceInfo(infoJsonStr, new ResultCallback<Object>() {
            @Override
            public void success(Object o) {
                //上传成功清空
                if (infoJsonStr.equals(SpUtils.get("IS_BIND_DEVICE_INFOMATION", ""))) {
                    SpUtils.put(DongHaLSApplication.getInstance(), "IS_BIND_DEVICE_INFOMATION", "");
                }
                DeviceInfoUploadPresenter.this.isAllowUploadInfo = true;  //允许下一次上传
                Logger.info("绑定的手环信息上传服务器：成功");
                //上传完设备信息上传访问日志
                //获取手环的mac地址
                String macAddress = DeviceManager.getInstance().getDomain().getMacAddress();
                // After a successful device-info upload, the access log is attempted whatever the
                // persisted IS_ALLOW_UPLOAD_ACCESS_LOG flag says; only the in-flight guard is
                // checked.
                if (!TextUtils.isEmpty(macAddress) && isAllowUploadAccessLog) {
                    isAllowUploadAccessLog = false;
                    Logger.info("upLoadDeviceInfo()  上传访问日志");
                    getIdByMac(macAddress);  //通过mac地址获取id
                }
            }

            @Override
            public void error(AGException e) {
                DeviceInfoUploadPresenter.this.isAllowUploadInfo = true;  //允许下一次上传
                Logger.info("绑定的手环信息上传服务器：失败");
            }
        });
    }

    /**
     * 通过mac地址获取id
     */
    private void getIdByMac(String macAddress) {
        AngleFitSdk.getInstance().getIdByMac(macAddress, new ResultCallback<Object>() {
            @Override
            public void success(Object o) {
                // Any result that is not a String, or an id that ends up empty, reopens the guard
                // without sending a log.
                if (o instanceof String) {
                    String id = (String) o;
                    //去掉首尾的双引号
                    if (id.startsWith("\"")) {
                        // If the id arrives as a JSON string, its first and last characters are
                        // removed: "\"1234\"" becomes "1234".
                        id = id.substring(1, id.length() - 1);
                    }
                    Logger.info("通过mac地址获取id成功 id:" + id);
                    if (!TextUtils.isEmpty(id)) {
                        //上传访问日志
                        AccessLogVo accessLogVo = new AccessLogVo();
                        accessLogVo.setDeviceId(id);
                        accessLogVo.setAppName(DongHaLSApplication.getInstance().getResources().getString(R.string.app_name));
                        accessLogVo.setAppVersion(ActivityStackHelper.getVersionName(DongHaLSApplication.getInstance()));
                        // Creation time is local wall-clock time as text, for example 2-digit
                        // month, day, hour, minute and second after a 4-digit year, with no zone.
                        accessLogVo.setCreateTime(DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                        accessLogVo.setIp(NetworkUtils.getIp(DongHaLSApplication.getInstance()));
                        accessLogVo.setMobileBrand(android.os.Build.MANUFACTURER + " " + android.os.Build.DEVICE);
                        accessLogVo.setOs(1);    //安卓
                        accessLogVo.setOsVersion(android.os.Build.VERSION.RELEASE);
                        accessLogVo.setUserId(BusImpl.getInstance().getUserId());
                        Logger.info(accessLogVo.toString());
                        List<AccessLogVo> accessLogVos = new ArrayList<>();
                        accessLogVos.add(accessLogVo);
                        uploadAccessLog(accessLogVos);
                    } else {
                        DeviceInfoUploadPresenter.this.isAllowUploadAccessLog = true;  //允许下一次上传
                    }
                } else {
                    DeviceInfoUploadPresenter.this.isAllowUploadAccessLog = true;  //允许下一次上传
                }
            }

            @Override
            public void error(AGException e) {
                DeviceInfoUploadPresenter.this.isAllowUploadAccessLog = true;  //允许下一次上传
                Logger.info("通过mac地址获取id：失败");
            }
        });
    }

    /**
     * 上传访问日志
     */
    private void uploadAccessLog(List<AccessLogVo> accessLogVos) {
        // An empty list sends nothing but still reopens the guard, so the next call can try again.
        if (accessLogVos == null || accessLogVos.size() == 0) {
            isAllowUploadAccessLog = true;  //允许下一次上传
            return;
        }
        String accessLogVosJson = JsonUtils.toJson(accessLogVos);
        AngleFitSdk.getInstance().uploadAccessLog(accessLogVosJson, new ResultCallback<Object>() {
            @Override
            public void success(Object o) {
                // Only a successful upload turns off the persisted request flag. After a failure
                // the flag stays set, so upLoadDeviceInfo retries the log while no device info is
                // pending.
                SpUtils.put(DongHaLSApplication.getInstance(), "IS_ALLOW_UPLOAD_ACCESS_LOG", false);
                DeviceInfoUploadPresenter.this.isAllowUploadAccessLog = true;  //允许下一次上传
                Logger.info("uploadAccessLog 成功");
            }

            @Override
            public void error(AGException e) {
                DeviceInfoUploadPresenter.this.isAllowUploadAccessLog = true;  //允许下一次上传
                Logger.info("uploadAccessLog 失败");
            }
        });
    }

    public Object remove(String s) {
        return null;
    }

    /**
     * Null until the first set call, so get returns null for every key before then.
     */
    private Map<String, Object> mCache;

    public Object get(String s) {
        if (StringUtils.isNotEmpty(s) && mCache != null) {
            return mCache.get(s);
        }
        return null;
    }

    @Override
    public void set(String s, Object o) {
        // The map is created even when the key or value is then rejected.
        if (mCache == null) {
            mCache = new HashMap<>();
        }
        // An empty key or a null value is ignored, so set cannot be used to remove an entry.
        if (StringUtils.isNotEmpty(s) && o != null) {
            mCache.put(s, o);
            return;
        }
    }

    public void setInt(String s, int i) {

    }

    public int getInt(String s) {
        return 0;
    }

    public void setFloat(String s, float v) {

    }

    public float getFloat(String s) {
        return 0;
    }

    public void setString(String s, String s1) {

    }

    public String getString(String s) {
        return null;
    }
}
