/*
 * Reacts to connectivity broadcasts by scheduling the start of two upload services, two seconds
 * later, whenever it sees a connected network. The canUpload flag on this receiver instance is
 * cleared once an upload is scheduled. Later broadcasts that still see a connection therefore
 * schedule nothing until a broadcast finds no connection and sets the flag again. Below API 21
 * only the Wi-Fi and mobile network types are checked. From API 21 every network reported by the
 * ConnectivityManager is checked.
 */
package com.vallelia.dongha_ls.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.service.UploadServerDataService;
import com.vallelia.dongha_ls.base.WeakHandler;
import com.vallelia.dongha_ls.modules.sport.service.UpLoadSportResultService;
import com.vallelia.library.utils.Logger;

/**
 * 网络状态改变广播接收器
 */
public class NetWorkStateReceiver extends BroadcastReceiver{

    /**
     * Used only by the API 21+ branch; it is reset to false before each scan, so it reflects only
     * the latest broadcast.
     */
    private boolean connected;

    private boolean canUpload = true;// 标记符（上传数据到服务器的标记符）

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logInfo("onReceive.................");
        if(android.os.Build.VERSION.SDK_INT < 21) {// android 5.0
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo_wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo networkInfo_mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // Either transport being connected is enough; with canUpload already false, a
            // connected broadcast falls to the else branch, which leaves the flag set to true for
            // the next one.
            if (((networkInfo_wifi != null && networkInfo_wifi.isConnected()) || (networkInfo_mobile != null && networkInfo_mobile.isConnected())) && canUpload) {
                scheduleUpload();
                Logger.logInfo("wifi is connected="+(networkInfo_wifi != null && networkInfo_wifi.isConnected())+"    " +
                        "datanetwork is connected="+(networkInfo_mobile != null && networkInfo_mobile.isConnected()));
                canUpload = false;
            } else {
                canUpload = true;
            }
        } else {// android 5.0 之后
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            connected = false;
            Network[] networks = manager.getAllNetworks();
            // Stops at the first connected network, because one connection is enough to decide;
            // canUpload is only checked once one is found.
            for(int i = 0; i < networks.length; i++) {
                NetworkInfo networkInfo = manager.getNetworkInfo(networks[i]);
                if(networkInfo != null && networkInfo.isConnected()) {
                    connected = true;
                    if(canUpload) {
                        Logger.logInfo("network is connected");
                        scheduleUpload();
                        canUpload = false;
                    }
                    break;
                }
            }
            // Only a broadcast that finds no connected network re-arms the upload.
            if(!connected) {
                canUpload = true;
            }
        }
    }

    private void scheduleUpload() {
        // After a 2000 ms delay both services are started through BusImpl; the flag has already
        // been cleared when the task is queued, not when it runs.
        new WeakHandler(NetWorkStateReceiver.this).postDelayed(()->{
            Logger.info("onReceive........上传数据");
            BusImpl.getInstance().startServiceClass(UploadServerDataService.class);
            BusImpl.getInstance().startServiceClass(UpLoadSportResultService.class);
        },2000);
    }
}
