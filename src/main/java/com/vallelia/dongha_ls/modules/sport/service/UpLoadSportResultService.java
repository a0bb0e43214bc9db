/*
 * Uploads sport records that have not yet been sent, on the IntentService worker thread.
 * onHandleIntent reads them from the database, hands them to SportHistoryUploader, and then
 * uploads cached DFU logs. On a successful upload every record in the batch is marked uploaded and
 * saved again. The uploading flag blocks a second batch until a callback clears it.
 */
package com.vallelia.dongha_ls.modules.sport.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.SportHistoryDetailDomain;
import com.garmevio.odmframework.util.NotificationUtil;
import com.vallelia.dongha_ls.modules.SettingsPresenter;
import com.vallelia.dongha_ls.modules.me.history.SportHistoryUploader;
import com.vallelia.library.utils.Logger;

import java.util.List;

public class UpLoadSportResultService extends IntentService {
    private boolean uploading;

    public UpLoadSportResultService(String name) {
        super(name);
    }

    public UpLoadSportResultService() {
        super("UpLoadSportResultService");
    }

    @Override protected void onHandleIntent(@Nullable Intent intent) {
        List<SportHistoryDetailDomain> unuploaded =
                DatabaseManager.getInstance().getUnuploadedSportHistoryDetails();
        uploadSportData(unuploaded);
        new SettingsPresenter().uploadCachedDfuLogs();
    }

    @Override public void onCreate() {
        super.onCreate();
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        // Shows a notification on each start, before the intent is queued for onHandleIntent.
        NotificationUtil.showNotification(this);
        return super.onStartCommand(intent, flags, startId);
    }


    private void uploadSportData(final List<SportHistoryDetailDomain> unuploaded) {
        if (unuploaded == null || unuploaded.isEmpty()) {
            Logger.info("uploadData--> NET CONNECTED---------have no data toUpload---------");
            return;
        }
        // If an earlier upload's callback has not yet cleared the flag, this batch is skipped and
        // left for a later run.
        if (uploading) {
            return;
        }
        uploading = true;
        SportHistoryUploader presenter = (SportHistoryUploader)
                BusImpl.getInstance().createPresenter(SportHistoryUploader.class.getName());
        presenter.uploadHistories(new BaseCallback() {
            @Override public void success(Object o) {
                onUploaded((String) o);
            }

            public void onUploaded(String dataResultId) {
                Logger.info("uploadData-->" + dataResultId);
                // Marks the whole list as uploaded, not only the record matching the returned id.
                markUploaded(unuploaded);
                uploading = false;
            }

            @Override public void error(AGException error) {
                // On error the records keep their not-uploaded state, and the flag is released so
                // a later run can retry.
                uploading = false;
            }
        }, unuploaded);
    }

    private void markUploaded(List<SportHistoryDetailDomain> unuploaded) {
        for (SportHistoryDetailDomain domain : unuploaded) {
            // 上传了但还是保存在数据库
            domain.setIsUpload(1);
            DatabaseManager.getInstance().saveSportHistoryDetail(domain);
        }
    }


    @Nullable @Override public IBinder onBind(Intent intent) {
        return null;
    }
}
