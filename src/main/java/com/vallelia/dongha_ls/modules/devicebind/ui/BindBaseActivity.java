/*
 * Base for binding screens that must close when binding finishes elsewhere in the app. On creation
 * it registers a local broadcast receiver for the "BIND_SUCCESS_ACTIVITY_FINISH" action and
 * unregisters it in onDestroy. When that broadcast arrives, each subclass decides how to close in
 * onFinishBroadcast.
 */
package com.vallelia.dongha_ls.modules.devicebind.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.base.Presenter;
import com.vallelia.library.utils.Logger;

public abstract class BindBaseActivity<P extends Presenter<V>, V extends Object> extends BaseMvpActivity<P, V> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLocalPackageExists();
    }

    /**
     * Registration depends on receiver being non-null. A subclass that sets the field to null
     * therefore skips both registration here and unregistration in onDestroy.
     */
    protected void checkLocalPackageExists() {
        if (receiver != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("BIND_SUCCESS_ACTIVITY_FINISH");
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
            Logger.logInfo("BindBaseActivity 注册了页面销毁广播");
        }
    }

    /**
     * Built when the object is constructed, so it already exists when onCreate registers it.
     */
    protected BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("BIND_SUCCESS_ACTIVITY_FINISH")) { //绑定成功，销毁页面广播
                Logger.logInfo("BindBaseActivity 接收到页面销毁广播");
                onFinishBroadcast();
            }
        }
    };

    /**
     * 接收到广播后的处理方式
     */
    protected abstract void onFinishBroadcast();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            Logger.logInfo("BindBaseActivity 注销广播");
        }
    }
}
