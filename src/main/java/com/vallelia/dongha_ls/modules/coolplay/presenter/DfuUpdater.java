/*
 * Checks for and fetches device firmware updates, starting either from an explicit device id or
 * from the currently connected device. It fetches the latest firmware description from the server
 * and stores its version, description and publish date in shared preferences. It then reuses a
 * cached package whose file name and stored length match, or hands a quota check to the inherited
 * uploadDfuRecord; the overridden onDfuLimitChecked starts the download and onRecordStep1Error
 * ends the run. The updating flag blocks overlapping runs and is cleared by resetUpdateState when
 * a run ends. firmwareId, firmwareInfo and fileName carry state between the asynchronous
 * callbacks.
 */
package com.vallelia.dongha_ls.modules.coolplay.presenter;

import android.text.TextUtils;

import com.garmevio.odmframework.callback.RequestCallback;
import com.garmevio.odmframework.manager.DomainManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.DfuFirmwareBeanReq;
import com.garmevio.odmframework.device.bean.DfuFirmwareBeanRes;
import com.garmevio.odmframework.device.bean.DownloadFileInfo;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.device.networkdevice.DownloadFileManager;
import com.garmevio.odmframework.device.networkdevice.impl.DownLoadFileObserver;
import com.garmevio.odmframework.domain.DeviceDomain;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.modules.coolplay.entity.DfuRedEvent;
import com.vallelia.dongha_ls.util.DfuFileStorage;
import com.vallelia.library.utils.ActivityStackHelper;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.JsonUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.NetworkUtils;
import com.vallelia.library.utils.NumberUtils;
import com.vallelia.library.utils.SpUtils;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * DFU 固件升级器
 * 职责：管理固件版本检测 → 下载固件包 → 发送升级红点事件。
 */
public abstract class DfuUpdater<V> extends DfuUploadPresenter<V> {

    /** 当前升级的目标固件 ID，由升级流程各阶段更新 */
    public String firmwareId;
    /**
     * Base name "{deviceId}&{version}" of the package being downloaded, kept in a field so the
     * download callbacks can log it.
     */
    private String fileName;
    /**
     * Parsed server response set in handleFirmwareInfo; checkLocalPackageExists and
     * downloadPackage read it, so they only make sense after a successful parse.
     */
    private DfuFirmwareBeanRes firmwareInfo;
    /** 是否不经过下载限额检查（按设备 id 升级时使用 "recordStep1WithoutLimit" 接口） */
    public boolean noLimit = false;
    /** 升级流程是否正在进行中，防止重复触发 */
    public boolean updating = false;

    // ----------------------------------------------------------------
    // 对外入口
    // ----------------------------------------------------------------

    /**
     * 通过设备 id 触发固件升级
     * 网络不可用时：若本地已有更新包则直接通知；否则返回"无网络"错误
     *
     * @param deviceId        设备 id
     * @param deviceMac       设备 mac
     * @param deviceVersion   设备软件版本
     */
    public void updateByDeviceId(String deviceId, String deviceMac, String deviceVersion) {
        // Re-entry guard: a call made while a run is in progress is dropped, not queued.
        if (updating) return;
        updating = true;
        // Makes checkDownloadLimit choose the recordStep1WithoutLimit endpoint for this run.
        noLimit = true;
        this.firmwareId = deviceId;

        // The record domain is built from the given parameters rather than taken from
        // DomainManager.
        onRecordStepResult(createDeviceDomain(deviceId, deviceMac, deviceVersion));

        boolean isNetworkAvailable = NetworkUtils.isConnected(
                DongHaLSApplication.getInstance().getApplicationContext());
        if (!isNetworkAvailable) {
            // Current version 0 means any cached package for this id with a version above 0
            // qualifies, e.g. "dev1&12" passes because 0 < 12.
            boolean hasLocalPackage = hasNewerLocalPackage(deviceId, 0);
            if (!hasLocalPackage) {
                FileLogUtils.writeOtaUpdateTip("updateDfuByDeviceId->无网络->升级失败");
                // Error code 4 is reported only when offline with no usable cache; on a cache hit
                // hasNewerLocalPackage has already reset the state itself.
                onError2(new AGException(4));
                resetUpdateState();
            }
            // Offline, both branches return here, so no server request is made.
            return;
        }

        Logger.logInfo("dfuUpdate---> 根据设备id从服务器获取固件信息： " + deviceId);
        AngleFitSdk.getInstance().getLastDfuByDeviceId(deviceId, new RequestCallback<String>() {
            @Override
            public void success(String jsonResponse) {
                FileLogUtils.writeOtaUpdateTip("getLastDfuByDeviceId->success->调用getDfuVersionSuccessHandle固件版本信息处理方法");
                // The flow continues in the callback; updating stays true until a later step
                // resets it.
                handleFirmwareInfo(jsonResponse);
            }

            @Override
            public void error(AGException exception) {
                Logger.logInfo("dfuUpdate---> 从服务器获取固件信息失败 " + exception.toString());
                FileLogUtils.writeOtaUpdateTip("getLastDfuByDeviceId->error->固件升级失败，不发送红点");
                onError2(exception);
                resetUpdateState();
            }
        });
    }

    /**
     * 从当前已连接的设备升级
     * 若网络不可用，则检查本地是否已有比当前固件版本更新的固件包
     */
    public void updateFromConnectedDevice() {
        if (updating) return;
        updating = true;
        // False selects the quota-limited recordStep1 endpoint.
        noLimit = false;

        DeviceDomain deviceDomain = DomainManager.getInstance().getDeviceDomain();
        onRecordStepResult(deviceDomain);

        boolean isNetworkAvailable = NetworkUtils.isConnected(
                DongHaLSApplication.getInstance().getApplicationContext());
        if (!isNetworkAvailable) {
            if (!hasNewerLocalPackage(deviceDomain.getDeviceId(), deviceDomain.getFirmwareVersion())) {
                // Offline without a newer cached package this run ends without calling onError2,
                // unlike updateByDeviceId, which reports error 4.
                resetUpdateState();
            }
            return;
        }

        DfuFirmwareBeanReq firmwareRequest = buildFirmwareRequest();
        // The id used for file naming comes from the request built from the connected device.
        firmwareId = firmwareRequest.getFirmwareId();
        FileLogUtils.writeOtaUpdateTip(
                "dfuUpdate--->本地固件参数信息：" + (JsonUtils.toJson2(firmwareRequest) == null ? "null" : JsonUtils.toJson2(firmwareRequest)));

        AngleFitSdk.getInstance().getLastDfu(firmwareRequest, new RequestCallback<String>() {
            @Override
            public void success(String jsonResponse) {
                handleFirmwareInfo(jsonResponse);
            }

            @Override
            public void error(AGException exception) {
                FileLogUtils.writeOtaUpdateTip("dfuUpdate---> 从服务器获取固件信息失败 " + exception.toString());
                onError2(exception);
                resetUpdateState();
            }
        });
    }

    // ----------------------------------------------------------------
    // 内部流程
    // ----------------------------------------------------------------

    /**
     * 无网络时检查本地已缓存的固件包是否有比当前版本更新的版本
     *
     * @return true 表示本地已有可用更新包（会同步触发回调和红点）
     */
    private boolean hasNewerLocalPackage(String deviceId, int currentVersion) {
        // Cheap first check that the storage directory holds any file before consulting the stored
        // path.
        File[] cachedFiles = DfuFileStorage.listFiles(DfuFileStorage.getDirectory().getAbsolutePath());
        boolean isUpdateAvailable = cachedFiles != null && cachedFiles.length != 0;
        if (isUpdateAvailable) {
            // Path saved by checkLocalPackageExists on a cache hit or by download completion.
            String cachedFilePath = (String) SpUtils.getValue("DFU_FILE_PATH", "");
            isUpdateAvailable = isLocalFileValid(cachedFilePath);
            if (isUpdateAvailable) {
                File cachedFile = new File(cachedFilePath);
                // Strips the extension and splits on "&": "dev1&20.bin" becomes "dev1&20", then
                // ["dev1", "20"].
                String fileBaseName = cachedFile.getName().substring(0, cachedFile.getName().lastIndexOf("."));
                String[] nameParts = fileBaseName.split("&");
                // Accepts only a matching id whose encoded version is greater: with currentVersion
                // 15, "dev1&20" passes and "dev1&15" does not.
                isUpdateAvailable = nameParts != null && nameParts.length >= 2
                        && nameParts[0].equals(deviceId)
                        && currentVersion < NumberUtils.parseIntOrZero(nameParts[1]);
                if (isUpdateAvailable) {
                    Logger.logInfo("dfuUpdate--->发送红点更新，存在此设备id的本地包:" + cachedFile.getName());
                    FileLogUtils.writeOtaUpdateTip("checkLocalIsExistDfuFile发送升级红点事件");
                    postRedPointEvent();
                    // Null tells onDownloaded that an existing package is used instead of a fresh
                    // download.
                    DownloadFileInfo dummy = null;
                    onDownloaded(dummy);
                    // State is reset here on success, so the callers reset only when this returns
                    // false.
                    resetUpdateState();
                }
            }
        }
        if (!isUpdateAvailable) {
            Logger.logInfo("dfuUpdate--->不发送红点更新，不存在此设备id的或者大于此设备固件版本最新的固件包");
            FileLogUtils.writeOtaUpdateTip("checkLocalIsExistDfuFile文件不存在，不发送升级红点事件");
        }
        return isUpdateAvailable;
    }

    /**
     * 校验本地文件是否有效（文件存在且大小与 SP 存储的记录一致）
     */
    public boolean isLocalFileValid(String filePath) {
        // A file is valid when it exists and its length equals DFU_FILE_LENGTH; e.g. stored
        // "1048576" and a 1048576-byte file returns true.
        File file = new File(filePath);
        if (!file.exists() || !file.isFile()) return false;

        String storedSize = null;
        try {
            // If reading the stored length throws ClassCastException, the file is deleted, the
            // length reset and storedSize stays null, so the method returns false.
            storedSize = SpUtils.getValue("DFU_FILE_LENGTH", "0").toString();
        } catch (ClassCastException e) {
            e.printStackTrace();
            file.delete();
            SpUtils.putValue("DFU_FILE_LENGTH", "0");
        }

        // The comparison is between strings, so the stored value must be the plain decimal length
        // written when a download completes.
        if (storedSize != null && storedSize.equals(file.length() + "")) return true;

        // Any mismatch deletes the file and resets the stored length, so an incomplete or changed
        // package is not offered again.
        file.delete();
        SpUtils.putValue("DFU_FILE_LENGTH", "0");
        return false;
    }

    /**
     * 服务器固件信息回调处理
     * 1. 持久化版本号、描述、发布时间
     * 2. 检查本地是否已有此版本更新包
     */
    private void handleFirmwareInfo(String jsonResponse) {
        firmwareInfo = JsonUtils.fromJson(jsonResponse, DfuFirmwareBeanRes.class);

        // A missing response or an empty URL is treated as a failed lookup and goes to the else
        // branch.
        if (firmwareInfo != null && !TextUtils.isEmpty(firmwareInfo.getUrl())) {
            SpUtils.putValue("DFU_UPDATE_VERSION", String.valueOf(firmwareInfo.getVersion()));
            SpUtils.putValue("DFU_FIRMWARE_ID", firmwareInfo.getId());

            if (firmwareInfo.getFirmwareDescLangs() != null) {
                StringBuilder description = new StringBuilder();
                // The content of every language entry is appended with no separator into one
                // stored description.
                for (int i = 0; i < firmwareInfo.getFirmwareDescLangs().size(); i++) {
                    DfuFirmwareBeanRes.FirmwareDescLangsBean langBean =
                            (DfuFirmwareBeanRes.FirmwareDescLangsBean) firmwareInfo.getFirmwareDescLangs().get(i);
                    description.append(langBean.getContent());
                }
                SpUtils.putValue("DFU_UPDATE_DES", description.toString());
            }
            SpUtils.putValue("DFU_UPDATE_DATE", firmwareInfo.getPublishTime());

            FileLogUtils.writeOtaUpdateTip("getDfuVersionSuccessHandle调用isExistLocalPackage检测固件包版本");
            // Relies on firmwareId, which both entry methods set before the server request.
            checkLocalPackageExists();
            Logger.logInfo("dfuUpdate--->从服务器获取固件信息成功：" + jsonResponse);
        } else {
            FileLogUtils.writeOtaUpdateTip("getDfuVersionSuccessHandle服务器获取固件版本信息接口失败，固件升级失败，不发送红点事件");
            // A response that cannot be used reports error -1010, then onDfuRecordSkipped clears
            // the red dot.
            onError2(new AGException(-1010));
            onDfuRecordSkipped();
            resetUpdateState();
        }
    }

    /**
     * 根据服务器固件版本号确定本地文件名，检查是否已缓存
     * 命名规则：{deviceId}&{version}{后缀}
     */
    private void checkLocalPackageExists() {
        // Builds the same key that downloadPackage uses as its file name, e.g. "dev1&20"; a null
        // id gives "null".
        String key = firmwareId == null
                ? "null"
                : firmwareId + "&" + firmwareInfo.getVersion();
        File localFile = new File(DfuFileStorage.getDirectory(),
                DownloadFileInfo.getSuffixFileName(firmwareInfo.getUrl(), key));

        // A cache hit skips both the quota check and the download.
        if (isLocalFileValid(localFile.getPath())) {
            Logger.logInfo("dfuUpdate--->检测本地已存在在此版本固件包fileName:" + key);
            // Storing the path lets a later offline check in hasNewerLocalPackage find this
            // package.
            SpUtils.putValue("DFU_FILE_PATH", localFile.getAbsolutePath());
            DownloadFileInfo dummy = null;
            onDownloaded(dummy);
            resetUpdateState();
            FileLogUtils.writeOtaUpdateTip("isExistLocalPackage直接发送升级红点事件");
            postRedPointEvent();
        } else {
            Logger.logInfo("dfuUpdate--->检测本地不存在此版本固件包fileName:" + key);
            FileLogUtils.writeOtaUpdateTip("isExistLocalPackage文件不存在，调用校验是否可以下载的方法checkDfuLimitNumber");
            // A cache miss continues to the server quota check.
            checkDownloadLimit();
        }
    }

    /**
     * 向服务器校验是否允许下载固件包
     * noLimit=true 走无限制接口，否则走普通接口
     */
    private void checkDownloadLimit() {
        // The endpoint depends on which entry method started the run.
        String endPoint = noLimit ? "firmware/recordStep1WithoutLimit" : "firmware/recordStep1";
        uploadDfuRecord(endPoint);
    }

    // ----------------------------------------------------------------
    // 下载回调
    // ----------------------------------------------------------------

    /**
     * 下载限额校验通过后的回调，触发固件包下载
     */
    @Override
    protected void onDfuLimitChecked() {
        // firmwareId forms the id part of the file name, matching the key checked in
        // checkLocalPackageExists.
        downloadPackage(firmwareId);
    }

    /**
     * 下载限额校验失败的回调，将错误透传给调用方，并重置状态
     */
    @Override
    protected void onRecordStep1Error(AGException exception) {
        // Only the error code of the quota failure is passed on.
        onError2(new AGException(exception.getErrorCode()));
        resetUpdateState();
    }

    /**
     * 从服务器下载固件包
     */
    private void downloadPackage(String deviceId) {
        // Does nothing if no firmware info was parsed.
        if (firmwareInfo == null) return;

        String downloadUrl = firmwareInfo.getUrl();
        // Same "{id}&{version}" naming as checkLocalPackageExists, so a finished download is found
        // as a cache hit next time.
        fileName = deviceId == null
                ? "null"
                : deviceId + "&" + firmwareInfo.getVersion();

        // The observer passed here only logs completion; results are handled by the callback set
        // below.
        DownloadFileManager.getInstance().download(
                downloadUrl,
                DfuFileStorage.getDirectory(),
                fileName,
                "",
                new DownLoadFileObserver() {
                    @Override
                    public void onComplete() {
                        FileLogUtils.writeOtaUpdateTip("下载完成");
                    }
                });

        DownloadFileManager.getInstance().setLoadCallBack(new DownloadFileManager.DownLoadCallBack() {
            @Override
            public void onError(Throwable throwable) {
                // When the message is "file_already_download" only logging happens; neither
                // onError2 nor resetUpdateState is called on this branch.
                if ("file_already_download".equals(throwable.getMessage())) {
                    Logger.logInfo("dfuUpdate--->从服务器下载固件包失败,本地已存在此文件包fileName:" + fileName);
                    FileLogUtils.writeOtaUpdateTip("onError文件已存在->不发送升级红点事件");
                } else {
                    // The error code passed on is the throwable's hash code.
                    onError2(new AGException(throwable.hashCode()));
                    resetUpdateState();
                    Logger.logInfo("dfuUpdate--->从服务器下载固件包失败,url:" + firmwareInfo.getUrl() + "\n fileName:" + fileName);
                    FileLogUtils.writeOtaUpdateTip("onError文件不存在->不发送升级红点事件");
                    // Clears the stored red-dot flag after a failed download.
                    onDfuRecordSkipped();
                }
            }

            @Override
            public void onProgress(DownloadFileInfo info) {
                // 下载进度变更时无需额外处理
            }

            @Override
            public void onCompele(DownloadFileInfo info) {
                // Path and total length are saved together; isLocalFileValid later compares the
                // file size with this total.
                SpUtils.putValue("DFU_FILE_PATH", info.getFile().getAbsolutePath());
                SpUtils.putValue("DFU_FILE_LENGTH", info.getTotal() + "");
                onDownloaded(info);
                resetUpdateState();
                FileLogUtils.writeOtaUpdateTip("downDfuFile->onCompele->发送升级红点事件");
                // Red dot is posted only after state is reset and the package path is stored.
                postRedPointEvent();
                if (firmwareInfo != null) {
                    Logger.logInfo("dfuUpdate--->从服务器下载固件包成功,url:" +
                            (firmwareInfo.getUrl() == null ? "" : firmwareInfo.getUrl()) +
                            "\n fileName:" + fileName);
                }
            }
        });
    }

    // ----------------------------------------------------------------
    // 工具方法
    // ----------------------------------------------------------------

    /**
     * 构建向服务器上报本地设备信息的请求体
     */
    public DfuFirmwareBeanReq buildFirmwareRequest() {
        DfuFirmwareBeanReq request = new DfuFirmwareBeanReq();
        // App version is prefixed with "V", e.g. version code 35 gives "V35".
        request.setAppVersionCode("V" + ActivityStackHelper.getAppVersionCode(DongHaLSApplication.getInstance()));
        request.setMobileBrand(ActivityStackHelper.getMobileBrand());

        DeviceDomain deviceDomain = DomainManager.getInstance().getDeviceDomain();
        // Device fields are set only when a device domain exists; otherwise the request carries no
        // id, MAC or version.
        if (deviceDomain != null) {
            request.setMac(deviceDomain.getMacAddress());
            request.setFirmwareId(deviceDomain.getDeviceId());
            request.setVersion(deviceDomain.getFirmwareVersion());
        }
        UserInfoDomain userInfo = DomainManager.getInstance().getUserInfo();
        if (userInfo != null) {
            // Age is approximated from birth year only; gender 0 maps to 1 and any other value to
            // 2.
            request.setAge(DateUtils.currentYear() - userInfo.getYear());
            request.setGender(userInfo.getGender() == 0 ? 1 : 2);
        }
        return request;
    }

    /**
     * 固件升级有效时发送红点事件，通知 UI 展示更新提示
     */
    private void postRedPointEvent() {
        // The red dot is shown only while a device is bound; the flag is persisted alongside the
        // event.
        if (ProtocolUtils.getIsBind()) {
            SpUtils.putValue("DFU_RED_POINT", true);
            EventBus.getDefault().post(new DfuRedEvent(true));
        }
    }

    /**
     * 流程中断时（获取固件信息失败、下载失败等）发送无红点事件
     */
    @Override
    protected void onDfuRecordSkipped() {
        // Persists the cleared flag and posts a false event so the UI hides the update hint.
        SpUtils.putValue("DFU_RED_POINT", false);
        EventBus.getDefault().post(new DfuRedEvent(false));
    }

    /**
     * 升级流程结束后重置状态，允许再次触发
     */
    private void resetUpdateState() {
        Logger.logInfo("dfuUpdate--->固件升级[检测][下载]完成");
        // Only the guard is cleared; noLimit, firmwareId and firmwareInfo keep their values until
        // the next run overwrites them.
        updating = false;
    }

    // ----------------------------------------------------------------
    // 抽象回调（由调用方实现）
    // ----------------------------------------------------------------

    /**
     * 固件包下载成功后的回调
     *
     * @param downloadInfo 下载完成的文件信息；当本地已有包时传入 null
     */
    public abstract void onDownloaded(DownloadFileInfo downloadInfo);

    /**
     * 升级流程发生错误时的回调
     *
     * @param exception 封装后的错误信息
     */
    public abstract void onError2(AGException exception);

}
