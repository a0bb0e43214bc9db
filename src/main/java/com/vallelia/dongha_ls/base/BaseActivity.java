/*
 * Base screen for the app's activities. onCreate sets the layout, binds the views, creates the
 * permission helper, lets a subclass attach a presenter, applies the status-bar style taken from a
 * StatusConfig annotation, then runs a fixed chain of empty init hooks that subclasses override
 * under whichever name they use, loads data and registers the screen with AppManager. The class
 * also wraps a handler for delayed messages and tasks, a lazily created LoadingDialog, toasts,
 * network checks and permission requests, most of them under several alias names. onDestroy
 * unbinds the views, drops pending messages, releases the dialog and unregisters the screen.
 */
package com.vallelia.dongha_ls.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garmevio.odmframework.Bus;
import com.garmevio.odmframework.BusImpl;
import com.vallelia.core.permission.PermissionHelper;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.common.activity.AppManager;
import com.vallelia.dongha_ls.common.statusbar.StatusBarHelper;
import com.vallelia.dongha_ls.common.statusbar.StatusBarUtil;
import com.vallelia.dongha_ls.common.statusbar.StatusConfig;
import com.vallelia.dongha_ls.customview.dialog.LoadingDialog;
import com.vallelia.dongha_ls.util.StyleHelper;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.NetworkUtils;
import com.vallelia.library.utils.ToastUtils;

public abstract class BaseActivity extends AppCompatActivity implements PermissionHelper.PermissionCallback,
        MessageCallbacks, MessageCallback {

    /**
     * Created lazily by initHandler or by the first send or post; onDestroy clears it, and any
     * later send or post builds a new one.
     */
    protected WeakHandler handler;
    /**
     * Created on first use by any show or update call and kept for reuse until onDestroy releases
     * it.
     */
    private LoadingDialog dialog;
    private PermissionHelper permissionHelper;
    protected Unbinder unbinder;
    private Bus bus;
    /**
     * By default a screen gets dark icons on the default background colour; readStatusConfig
     * overrides both from the annotation.
     */
    protected boolean statusTextColorWhite = false;
    protected boolean statusBgWhite = true;
    /**
     * Set in onCreate from StatusBarUtil; it decides which branch setStatusBarDark takes.
     */
    boolean statusBarSupported;
    /**
     * Set by subclasses before applyStatusBar: the status bar is transparent over
     * the content, has a custom or theme colour, so its icons are drawn light.
     */
    protected boolean statusBarTransparent;
    /**
     * Read together with statusBarTransparent and translucent by applyStatusBar.
     */
    protected boolean customStatusBar;
    protected boolean translucent;
    protected boolean needStatusBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView; otherwise Android throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        FileLogUtils.logInfo("*****************" + toString() + "********************");
        // A subclass must override getLayoutId or getLayoutResId, since the base value 0 is not a
        // layout resource.
        setContentView(getLayoutId());
        statusBarSupported = StatusBarUtil.isDarkModeSupported();
        bus = BusImpl.getInstance();
        // Binding needs the content view, which was set just above.
        unbinder = ButterKnife.bind(this);
        permissionHelper = new PermissionHelper();
        permissionHelper.setCallback(this);
        // Runs before every init hook, so that in BaseMvpActivity the presenter already exists
        // when the hooks use it.
        attachPresenter();
        // The annotation has to be read first, because setupStatusBar depends on the flags it
        // sets.
        readStatusConfig();
        setupStatusBar();
        initStatusBar();
        // Subclasses name their hooks differently; each group runs in this order.
        initView();
        initViews();
        initTitle();
        initTitleView();
        setupTitle();
        initListener();
        initListeners();
        bindListeners();
        setListeners();
        initEvent();
        initEvents();
        loadFromIntent();
        initData();
        initUser();
        // Runs after every init and listener hook, so loadData sees a fully built screen.
        setupStatusBarAndLoad();
        startServices();
        AppManager.getInstance().addActivity(this);
        // Applied last, once all hooks have built the views.
        StyleHelper.apply(this);
    }

    protected void attachPresenter() {

    }


    protected void setupStatusBar() {
        // The colour is applied with alpha 0; the icon colour is set afterwards in
        // applyStatusBarMode.
        if (statusBgWhite) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.default_status_bg_color), 0);
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        }
        applyStatusBarMode();
    }

    protected void applyStatusBarMode() {
        // SYSTEM_UI_FLAG_VISIBLE is 0 and replaces the whole flag set, so it also clears the
        // light-status-bar bit, which leaves light icons.
        if (statusTextColorWhite) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                // 黑色
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else if (Build.VERSION.SDK_INT >= 21) {
                // API 21 and 22 cannot draw dark icons, so the bar gets a grey background instead.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.color_text_gray));
            } else if (Build.VERSION.SDK_INT >= 19) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    void readStatusConfig() {
        // Taken from the runtime subclass; a screen without the annotation keeps the field
        // defaults.
        StatusConfig config = getClass().getAnnotation(StatusConfig.class);
        if (config != null) {
            statusTextColorWhite = config.isStatusTextColorWhite();
            statusBgWhite = config.isStatusBgWhite();
        }
    }

    protected int getColorCompat(@ColorRes int id) {
        // Reads the resources directly, without the theme.
        return getResources().getColor(id);
    }

    protected Drawable getDrawableCompat(@DrawableRes int id) {
        return getResources().getDrawable(id);
    }

    @Override
    public void handleMessage(Message msg) {
        // 由子类完成
    }

    public void initHandler() {
        // Made only once; later calls reuse the same handler.
        if (handler == null) {
            handler = new WeakHandler<>(this);
        }
    }

    @Override
    public void onMessageStart(int messageId) {
    }

    @Override
    public void onMessageStop(int messageId) {
    }

    public boolean checkPermissions(String... permissions) {
        return PermissionHelper.hasPermissions(permissions);
    }

    public void requestPermissions(int requestCode, String... permissions) {
        PermissionHelper.requestPermissions(this, requestCode, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void showToast(String content) {
        ToastUtils.showToast(DongHaLSApplication.getInstance(), content);
    }

    protected void showToastRes(int id) {
        ToastUtils.showToastRes(DongHaLSApplication.getInstance(), id);
    }

    protected void sendDelayedMessage(int messageId, long delayed) {
        if (handler == null) {
            initHandler();
        }
        // Removing earlier messages with the same id leaves at most one pending; for example, two
        // calls with id 5 and 1000 leave one message, due 1000 ms after the second call.
        handler.removeMessages(messageId);
        // Only -1 means "send now"; 0 or any other value goes through the delayed path.
        if (delayed != -1) {
            handler.sendEmptyMessageDelayed(messageId, delayed);
        } else {
            handler.sendEmptyMessage(messageId);
        }
    }

    protected void sendDelayedMessage(Message message, long delayed) {
        if (handler == null) {
            initHandler();
        }
        // Keyed by message.what, so any pending message with that what is dropped, whatever its
        // payload.
        handler.removeMessages(message.what);
        if (delayed != -1) {
            handler.sendMessageDelayed(message, delayed);
        } else {
            handler.sendMessage(message);
        }
    }

    protected void sendDelayedMessage(int messageId, Object object, long delayed) {
        if (handler == null) {
            initHandler();
        }
        // Unlike the other overloads, this one removes nothing, so repeated calls queue several
        // messages with the same id.
        Message message = handler.obtainMessage(messageId);
        message.obj = object;
        if (delayed != -1) {
            handler.sendMessageDelayed(message, delayed);
        } else {
            handler.sendMessage(message);
        }
    }

    protected void postDelayedTask(Runnable runnable, long delayed) {
        if (handler == null) {
            initHandler();
        }
        // Posts are never deduplicated; the same rule applies, with -1 posting at once.
        if (delayed != -1) {
            handler.postDelayed(runnable, delayed);
        } else {
            handler.post(runnable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (handler != null) {
            // A null token drops every pending message and posted runnable, so nothing runs
            // against the destroyed screen.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (dialog != null) {
            dialog.release();
            dialog = null;
        }
        AppManager.getInstance().removeActivity((Activity) this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    protected void dismissDialog() {
        // Does nothing if the dialog was never created or is not showing; the dialog stays
        // available for reuse.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void showDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        dialog.show();
    }

    protected void showDialogWithText(String text) {
        updateDialog(0, text);
    }

    protected void updateDialog(int progress, String text) {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        // Only progress 0 sets the text; any other value clears the message, and the number itself
        // is not shown, so updateDialog(40, "x") shows the dialog with no text.
        if (progress == 0) {
            dialog.setMessage(text);
        } else {
            dialog.clearMessage();
        }
        dialog.show();
    }

    public void showNetworkUnavailable() {
        showToastRes(R.string.network_unavailable);
    }

    public boolean checkNetwork() {
        // A failed check shows the toast and returns false; isNetworkAvailable makes the same
        // check silently.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetworkUnavailable();
            return false;
        }
        return true;
    }

    protected void startActivityWithBundle(Class clz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Always started for a result; a negative requestCode means no result is delivered, the
        // same as startActivity.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 设置状态栏深色浅色切换
     */
    public void setStatusBarDark(boolean dark) {
        // When dark mode is supported, StatusBarUtil handles it; otherwise the branch depends on
        // the API level.
        if (statusBarSupported) {
            StatusBarUtil.setDarkMode(this, dark);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // API 19 and 20 ignore dark and paint the theme colour fully opaque.
                StatusBarUtil.setColor(this, getColorCompat(R.color.color_theme), 255);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Only the light-status-bar bit is toggled, so other UI flags survive; true gives
                // dark icons and false gives light ones.
                int sytemUiVisiblity = window.getDecorView().getSystemUiVisibility();
                if (dark) {
                    sytemUiVisiblity = sytemUiVisiblity | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    sytemUiVisiblity = sytemUiVisiblity & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                window.getDecorView().setSystemUiVisibility(sytemUiVisiblity);
            } else {
                // On API 21 and 22, dark true makes the bar transparent and then grey; dark false
                // leaves it transparent.
                if (dark) {
                    StatusBarHelper.setStatusBarColor(this, Color.TRANSPARENT, null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        getWindow().setStatusBarColor(getResources().getColor(R.color.color_text_gray));
                    }
                } else {
                    StatusBarHelper.setStatusBarColor(this, Color.TRANSPARENT, null);
                }
            }
        }
    }

    /**
     * Layout of the screen; screens override this or {@link #getLayoutResId()}.
     */
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    // Init hooks, called by onCreate in the order written there. Each is empty here.

    protected void initStatusBar() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initTitle() {
    }

    public void initTitleView() {
    }

    public void setupTitle() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void bindListeners() {
    }

    public void setListeners() {
    }

    public void initEvent() {
    }

    public void initEvents() {
    }

    /**
     * Runs after the listener hooks and before initData, so the intent's values are ready for
     * loading.
     */
    public void loadFromIntent() {
    }

    public void initData() {
    }

    public void initUser() {
    }

    /**
     * The status bar is already set up by setupStatusBar; screens that set it up here call
     * loadData themselves.
     */
    protected void setupStatusBarAndLoad() {
        loadData();
    }

    public void loadData() {
    }

    public void startServices() {
    }

    /**
     * Applies the icon colour for the flags set by the screen: light icons over a transparent,
     * custom or translucent (theme-coloured) bar, otherwise the StatusConfig mode.
     */
    protected void applyStatusBar() {
        // Not part of onCreate's chain: a screen calls it after setting its flags. Only the
        // light-status-bar bit is cleared, and the other flags are kept.
        if (statusBarTransparent || customStatusBar || translucent) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            applyStatusBarMode();
        }
    }

    /**
     * Title hook for screens with their own title view; the base screen has none.
     */
    protected void initBaseTitle() {
    }

    /**
     * Lets the content draw under the status bar (full-screen layout, bars kept).
     */
    protected void setupWindow() {
        View decor = getWindow().getDecorView();
        // OR-ing keeps the existing flags; with LAYOUT_FULLSCREEN the content lies under the
        // status bar and has to leave room for it itself.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    // Permission results from PermissionHelper: a grant goes on to handleRequest; both end in
    // onRequestDone.

    @Override
    public void onPermissionGranted(int requestCode) {
        // handleRequest runs before onRequestDone, so the request's work is finished before the
        // shared completion hook.
        handleRequest(requestCode);
        onRequestDone(requestCode);
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        onRequestDone(requestCode);
    }

    public void handleRequest(int requestCode) {
    }

    public void onRequestDone(int requestCode) {
    }

    public boolean hasPermissions(String... permissions) {
        return checkPermissions(permissions);
    }

    public void requestPermission(int requestCode, String... permissions) {
        requestPermissions(requestCode, permissions);
    }

    public void requestAppPermissions(int requestCode, String... permissions) {
        requestPermissions(requestCode, permissions);
    }

    /**
     * Unlike checkNetwork, shows no message.
     */
    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    // Loading dialog under the names the screens use.

    public void initLoadingDialog() {
        // Creates the dialog without showing it; later show calls reuse this instance.
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
    }

    public void showLoading() {
        showDialog();
    }

    public void showProgressDialog() {
        showDialog();
    }

    /**
     * All five hide aliases dismiss only a showing dialog and keep it for reuse.
     */
    public void hideLoading() {
        dismissDialog();
    }

    public void dismissLoading() {
        dismissDialog();
    }

    public void dismissLoadingDialog() {
        dismissDialog();
    }

    public void dismissProgressDialog() {
        dismissDialog();
    }

    public void hideProgress() {
        dismissDialog();
    }

    // Messages to the user.

    public void showToast(int resId) {
        // Chosen over showToast(String) when given an int, so the argument is treated as a string
        // resource id.
        showToastRes(resId);
    }

    public void showTip(int resId) {
        showToastRes(resId);
    }

    public void showMessage(String message) {
        showToast(message);
    }

    // Resources.

    public int getResColor(int id) {
        return getColorCompat(id);
    }

    // Navigation and delayed work.

    public void openActivityForResult(Class clz, int requestCode, Bundle bundle) {
        startActivityWithBundle(clz, requestCode, bundle);
    }

    public void postDelayed(Runnable runnable, long delayed) {
        // -1 posts at once; any other value is a delay in milliseconds.
        postDelayedTask(runnable, delayed);
    }

    public void runDelayed(Runnable runnable, long delayed) {
        postDelayedTask(runnable, delayed);
    }

}
