/*
 * Receives a download's result: the downloaded file info on success, or the AGException on
 * failure.
 */
package com.vallelia.dongha_ls.modules.coolplay.presenter;

import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.DownloadFileInfo;

public interface DownloadCallback {
    void onDownloaded(DownloadFileInfo filePath);

    void onError2(AGException error);
}
