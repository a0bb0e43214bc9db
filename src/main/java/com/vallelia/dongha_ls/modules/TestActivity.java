/*
 * Provides a test screen with three buttons: one copies local database files to external storage,
 * one toggles MapLocationService's mock-track flag, and one shows the device function table read
 * from the protocol database. Each copy runs in an AsyncTaskHelper task whose doInBackground
 * returns the copy result and whose onPostExecute shows it in tvMsg.
 */
package com.vallelia.dongha_ls.modules;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.modules.sport.service.MapLocationService;
import com.vallelia.library.utils.AsyncTaskHelper;
import com.vallelia.library.utils.FileUtils;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.io.File;

public class TestActivity extends BaseActivity {

    @BindView(R.id.tvMsg)
    TextView tvMsg;

    @Override
    public void initView() {

    }


    @Override
    public void startServices() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @OnClick({R.id.btnCopyDb, R.id.btnTestLat,R.id.btnGetFun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCopyDb:
                exportDatabase(true);
                break;
            case R.id.btnTestLat:
                // Flips a static flag shared with MapLocationService, so the change outlives this
                // screen and applies across the process.
                MapLocationService.mockMode = !MapLocationService.mockMode;
                tvMsg.setText("是否模拟轨迹=" + MapLocationService.mockMode);
                break;
            case R.id.btnGetFun:
                SupportFunctionInfo functionInfosByDb = ProtocolUtils.getInstance().getFunctionInfosByDb();
                // The function tables are requested only when stored function info exists; a null
                // result leaves tvMsg unchanged.
                if (functionInfosByDb != null) {
                    tvMsg.setText(functionInfosByDb.toString());
                    BLEManager.getFunctionTables();
                }
                break;
        }
    }

    /**
     * true copies the app database (and the SDK database) to the sdcard, false copies it back.
     */
    private void exportDatabase(boolean toSdcard) {
        File dbFile = getDatabasePath("dongHaLs.db");
        new AsyncTaskHelper().setCallback(new AsyncTaskHelper.TaskCallback() {
            @Override
            public Object doInBackground(String... params) {
                if (toSdcard) {
                    // exportSdkDatabase starts its own task and returns at once, so this copy does
                    // not wait for it and the two success messages can arrive in either order.
                    exportSdkDatabase();
                    // Each export overwrites the same file name under the external storage root,
                    // and the false branch reads that path back.
                    return FileUtils.copyFile(dbFile.getAbsolutePath(), Environment.getExternalStorageDirectory() + "/haylou_temp.db");
                } else {
                    return FileUtils.copyFile(Environment.getExternalStorageDirectory() + "/haylou_temp.db", dbFile.getAbsolutePath());
                }

            }

            @Override
            public void onPostExecute(Object flag) {
                // The cast expects copyFile to return a Boolean, shown in tvMsg as true or false.
                tvMsg.setText("复制成功。。。。。" + (Boolean) flag);
            }
        }).execute(new String[]{""});
    }

    private void exportSdkDatabase() {
        // Only the SDK database is copied here, and only toward external storage.
        File dbFile = getDatabasePath("idoLib.db");
        new AsyncTaskHelper().setCallback(new AsyncTaskHelper.TaskCallback() {
            @Override
            public Object doInBackground(String... params) {
                return FileUtils.copyFile(dbFile.getAbsolutePath(), Environment.getExternalStorageDirectory() + "/haylou_sdk_temp.db");
            }

            @Override
            public void onPostExecute(Object flag) {
                tvMsg.setText("复制成功。。。。。" + (Boolean) flag);
            }
        }).execute(new String[]{""});
    }
}
