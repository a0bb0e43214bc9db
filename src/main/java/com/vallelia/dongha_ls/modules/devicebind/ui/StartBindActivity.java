/*
 * Drives the screen that connects to a band device over Bluetooth and binds it, showing a waiting,
 * success or failure state. initData starts the connection through the presenter, and the
 * presenter callbacks then move the flow. On a connect success, the screen either requests an auth
 * code, which hands off to BindCodeActivity and returns through onActivityResult, or sends the
 * bind command directly. Each outcome ends in updateUiForState, and the bottom button's text set
 * there decides what a tap or back press does next. bindStartTime, set when the waiting state
 * shows, lets a back press leave after the timeout.
 */
package com.vallelia.dongha_ls.modules.devicebind.ui;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.device.bean.DeviceBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.util.DeviceLogUploader;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.MainActivity;
import com.vallelia.dongha_ls.modules.devicebind.mvp.DeviceBindPresenter;
import com.vallelia.dongha_ls.modules.devicebind.mvp.DeviceBindView;
import com.vallelia.dongha_ls.modules.devicebind.view.FreezView;
import com.vallelia.dongha_ls.modules.devicebind.view.HookOrForkView;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.library.utils.ScreenUtils2;
import com.solmeza.multi.entity.BleDevice;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StartBindActivity extends BaseMvpActivity<DeviceBindPresenter, DeviceBindView> implements DeviceBindView {

    private BleDevice bleDevice;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.freezView)
    FreezView freezView;
    @BindView(R.id.iv_bind_normal)
    CircleImageView ivBindNormal;
    @BindView(R.id.bind_success_or_fail_view)
    HookOrForkView bindResultView;
    @BindView(R.id.bt_bottom)
    TextView btBottom;

    /**
     * The result view's layout size, captured in the waiting state. The success and failure states
     * enlarge the view from these saved values, so repeated state changes don't keep growing it.
     */
    private int bindResultWidth = 0;
    private int bindResultHeight = 0;
    private String deviceAddress = "";
    /**
     * Back press is refused while binding until this many milliseconds have passed since
     * bindStartTime, unless the bottom button is already visible.
     */
    private int bindTimeoutMs = 28000; // 28s
    private long bindStartTime = 0;

    RequestOptions requestOptions;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_device;
    }

    @Override
    public void initView() {
        updateUiForState(0);
    }

    @Override
    public void initData() {
        requestOptions = new RequestOptions().placeholder(R.mipmap.iv_default_device).error(R.mipmap.iv_default_device);

        Bundle bundle = getIntent().getExtras();
        // Assumes the launching intent carries extras. With no "bleDevice" extra, no connection
        // starts and the screen stays in the waiting state.
        bleDevice = (BleDevice) bundle.getSerializable("bleDevice");
        DeviceBean deviceBean = (DeviceBean) bundle.getSerializable("DEVICE");
        if (bleDevice != null) {
            deviceAddress = bleDevice.mDeviceAddress;
            FileLogUtils.writeBugLog("initData()：开始连接蓝牙设备");
            presenter.connect(deviceAddress);
        }
        // The image loads only when a DEVICE extra has a non-empty bind URL; Glide shows the
        // default device icon both as placeholder and on error.
        if(deviceBean != null && !deviceBean.getBindUrl().equals("")) {
            Glide.with(this).load(deviceBean.getBindUrl()).apply(requestOptions).into(ivBindNormal);
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onBindSuccess() {
        FileLogUtils.writeBugLog("绑定手环成功");
        hideProgress();
        postDelayed(() -> updateUiForState(1), -1);
    }

    @Override
    public void onBindFailed() {
        FileLogUtils.writeBugLog("手环绑定失败");
        hideProgress();
        postDelayed(() -> {
            // Drops the link when binding fails; disconnect is only attempted while the device is
            // connected.
            if (presenter.isDeviceConnected()) {
                presenter.disconnect();
            }
            updateUiForState(2);
        }, -1);
    }

    @Override
    public void onConnectSuccess() {
        FileLogUtils.writeBugLog("手环蓝牙连接成功");
        postDelayed(() -> {
            // If this screen is not the top activity when the posted task runs, the bind step is
            // skipped and the screen stays waiting.
            if (!isActivityOnTop(StartBindActivity.this, StartBindActivity.class.getName())) {
                return;
            }
            Logger.logInfo(" debug_log 手环连接成功--" +
                    ProtocolUtils.getInstance().getFunctionInfosByDb().BindCodeAuth);
            // 判断是否需要验证码
            if (ProtocolUtils.getInstance().getFunctionInfosByDb().BindCodeAuth) {
                FileLogUtils.writeBugLog("请求获取蓝牙设备验证码");
                presenter.getAuthCode();
            } else {
                presenter.sendBindCommand();
            }
        }, -1);
    }


    @Override
    public void onConnectFailed() {
        FileLogUtils.writeBugLog("手环连接失败");
        postDelayed(() -> updateUiForState(2), -1);
    }

    /**
     * After an unbind from the already-bound dialog, the screen shows failure whether or not the
     * unbind worked, so the user can retry from the bottom button.
     */
    @Override
    public void onUnbindSuccess() {
        hideProgress();
        showMessage(getString(R.string.unbind_success));
        postDelayed(() -> updateUiForState(2), -1);
    }

    @Override
    public void onUnbindFailed() {
        hideProgress();
        showMessage(getString(R.string.unbind_failed));
        postDelayed(() -> updateUiForState(2), -1);
    }

    @Override
    public void onAuthCodeSuccess() {
        FileLogUtils.writeBugLog("获取验证码成功");
        Intent intent = new Intent(this, BindCodeActivity.class);
        intent.putExtra("deviceAddr", deviceAddress);
        // The answer comes back in onActivityResult, which reads only resultCode, so request code
        // 100 is not checked there.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onAuthCodeFailed(String msg) {
        FileLogUtils.writeBugLog("获取验证码失败" + msg);
        handleBindError(msg);
    }

    /**
     * State 0 is waiting, 1 is success, and any other value, 2 throughout this class, is failure.
     * The texts set here are later compared in handleBottomAction, so changing a string changes
     * what the bottom button does.
     */
    private void updateUiForState(int state) {
        // 0 ： 等待绑定 1： 绑定成功
        if (state == 0) {
            // 设置开始时间
            bindStartTime = System.currentTimeMillis();
            tvTitle.setText(getResources().getString(R.string.binding));
            tvRemind.setText(getResources().getString(R.string.start_bind_remind));
            btBottom.setVisibility(View.INVISIBLE);
            ivBindNormal.setVisibility(View.VISIBLE);
            bindResultView.setVisibility(View.INVISIBLE);
            freezView.start();
            // Runs once before the next draw, records the result view's layout size and removes
            // itself; returning false cancels that one draw pass.
            bindResultView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    bindResultView.getViewTreeObserver().removeOnPreDrawListener(this);
                    ViewGroup.LayoutParams layoutParams = bindResultView.getLayoutParams();
                    bindResultWidth = layoutParams.width;
                    bindResultHeight = layoutParams.height;
                    return false;
                }
            });
        } else if (state == 1) {
            Logger.logInfo(" debug_log  绑定成功马上体验~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
            btBottom.setVisibility(View.VISIBLE);
            ivBindNormal.setVisibility(View.GONE);
            bindResultView.setVisibility(View.VISIBLE);
            tvTitle.setText(getResources().getString(R.string.bind_success));
            tvRemind.setText(getResources().getString(R.string.bind_success_remind));
            btBottom.setText(getResources().getString(R.string.start_use));

            int margin20 = ScreenUtils2.getInstance(StartBindActivity.this).dpToPx(20);
            ViewGroup.LayoutParams layoutParams = bindResultView.getLayoutParams();
            // Example: if the saved width is 100 and dpToPx(20) gives 40, the view is set to 180
            // wide, adding 20 dp on each side.
            layoutParams.width = bindResultWidth + 2 * margin20;
            layoutParams.height = bindResultHeight + 2 * margin20;
            bindResultView.setLayoutParams(layoutParams);
            bindResultView.setIsdrawtrue(true);
            bindResultView.startAnimation();
            freezView.stop();
            // Device info is uploaded only in the success state.
            new DeviceLogUploader().uploadDeviceInfo();
        } else {
            btBottom.setVisibility(View.VISIBLE);
            ivBindNormal.setVisibility(View.GONE);
            bindResultView.setVisibility(View.VISIBLE);
            tvTitle.setText(getResources().getString(R.string.bind_fail));
            tvRemind.setText(getResources().getString(R.string.bind_fail_remind));
            btBottom.setText(getResources().getString(R.string.try_agin));

            int margin20 = ScreenUtils2.getInstance(StartBindActivity.this).dpToPx(20);
            ViewGroup.LayoutParams layoutParams = bindResultView.getLayoutParams();
            layoutParams.width = bindResultWidth + 2 * margin20;
            layoutParams.height = bindResultHeight + 2 * margin20;
            bindResultView.setLayoutParams(layoutParams);
            bindResultView.setIsdrawtrue(false);
            bindResultView.startAnimation();
            freezView.stop();
            // Switches FreezView's paint to the color_fa6973 resource for the failure state.
            freezView.setPainColor(R.color.color_fa6973);
        }
    }

    private void handleBindError(String msg) {
        // An "ALREADY_IN_BIND" error offers to unbind. The dialog is posted to btBottom so it
        // shows after the current UI work, and the failure state is shown either way.
        if (msg.contains("ALREADY_IN_BIND")) {
            // 延迟显示对话框
            btBottom.post(this::showAlreadyBoundDialog);
        }
        Logger.logInfo(msg);
        postDelayed(() -> {
            updateUiForState(2);
        }, -1);
    }

    /**
     * 处理绑定结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes from BindCodeActivity: 100 is success, 102 is a failure carrying
        // "errorMsg", and anything else, including a cancel, counts as failure.
        if (resultCode == 100) {
            updateUiForState(1);
        } else if (resultCode == 102) {
            // A missing intent gives an empty message, which does not match ALREADY_IN_BIND and
            // just shows failure.
            String errorMsg = data != null? data.getStringExtra("errorMsg"): "";
            handleBindError(errorMsg);
        } else {
            updateUiForState(2);
        }
    }

    /**
     * 显示解绑弹框
     */
    public void showAlreadyBoundDialog() {
        CommonDialog commonDialog = new CommonDialog(this, CommonDialog.TYPE.TEXT);
        commonDialog.setMessage(getString(R.string.dev_already_bind_state));
        commonDialog.setCancelable(true);
        commonDialog.setConfirmButton(getString(R.string.confirm), new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Shows progress before unbinding; onUnbindSuccess or onUnbindFailed hides it.
                showDialog();
                presenter.unbind();
                commonDialog.dismiss();
            }
        });
        commonDialog.setCancelButton(getString(R.string.cancel), new CommonDialog.CancelCallback() {
            @Override
            public void onCancel() {
                commonDialog.dismiss();
            }
        });

        // No dialog once the activity is finishing, because the post from handleBindError can run
        // late.
        if (!isFinishing()) {
            commonDialog.show();
        }
    }

    @OnClick(R.id.bt_bottom)
    public void onViewClicked() {
        handleBottomAction();
    }

    /**
     * 底部按钮处理
     */
    private void handleBottomAction() {
        // The button text picks the action, so it must exactly match the strings set in
        // updateUiForState.
        if (btBottom.getText().toString().equals(getResources().getString(R.string.start_use))) {
            SpUtils.putValueInContext(this, "IS_ALLOW_SAVE_DEVICE_INFO", true);
            SpUtils.putValueInContext(this, "IS_ALLOW_UPLOAD_ACCESS_LOG", true);

            // Type 0 notifies listeners, opens MainActivity and finishes. Type 1 also broadcasts
            // BIND_SUCCESS_SYN_DATA on the framework context and finishes without opening
            // MainActivity. Any other value leaves the screen open.
            int type = (int) SpUtils.getValueInContext(this, "ACTIVITY_IN_TYPE", 0);
            if (type == 0) {
                LocalBroadcastManager.getInstance(StartBindActivity.this).sendBroadcast(new Intent("BIND_SUCCESS_ACTIVITY_FINISH"));
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else if (type == 1) {
                LocalBroadcastManager.getInstance(StartBindActivity.this).sendBroadcast(new Intent("BIND_SUCCESS_ACTIVITY_FINISH"));
                LocalBroadcastManager.getInstance(BusImpl.getInstance().getContext()).sendBroadcast(new Intent("BIND_SUCCESS_SYN_DATA"));
                finish();
            }
        } else if (btBottom.getText().toString().equals(getResources().getString(R.string.try_agin))) {
            if (presenter.isDeviceConnected()) {
                presenter.disconnect();
            }
            // Returns result code 1001 with no data to the caller before closing.
            setResult(1001, null);
            finish();
        }
    }

    public boolean isActivityOnTop(Context context, String activityClassName) {
        if (context == null || TextUtils.isEmpty(activityClassName)) {
            return false;
        }

        // 使用ActivityManager获取当前运行的任务栈中最顶层的Activity组件名称
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first task from getRunningTasks(1) is checked; a null or empty list counts as
        // not on top.
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);

        if (runningTasks != null && runningTasks.size() > 0) {
            ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(0);
            ComponentName topActivity = runningTaskInfo.topActivity;
            String topActivityClassName = topActivity.getClassName();

            // 比较当前顶层Activity的类名是否为activityClassName
            return activityClassName.equals(topActivityClassName);
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        long elapsedTime = System.currentTimeMillis() - bindStartTime;
        // Example: a back press 30000 ms after the waiting state began passes, since 30000 >
        // 28000. At 10000 ms with the button hidden, the user only sees a wait message.
        boolean isTimeoutBinding = elapsedTime > bindTimeoutMs;
        if (btBottom.getVisibility() == View.VISIBLE || isTimeoutBinding) {
            Logger.debug(" debug_log 绑定状态：" + presenter.isBound());
            // Only a connected but unbound device is disconnected; a bound device keeps its
            // connection.
            if (!presenter.isBound()) {
                // 如果已连接设备且未绑定，则断开连接
                if (presenter.isDeviceConnected()) {
                    presenter.disconnect();
                }
            }
            // handleBottomAction runs first, so a success state still saves its settings and
            // navigates; the finish calls then close the screen in every case.
            handleBottomAction();
            finish();
            super.onBackPressed();
        } else {
            showMessage(getString(R.string.binding_please_wait));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base teardown.
        presenter.release();
    }
}
