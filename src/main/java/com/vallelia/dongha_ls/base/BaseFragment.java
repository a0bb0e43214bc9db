/*
 * Base page for fragments, driven by the fragment lifecycle and by setUserVisibleHint.
 * onCreateView inflates the layout, creates the handler, binds the views and runs the view hooks,
 * while onViewCreated creates the permission helper and runs the init hooks. dispatchVisibility
 * runs the first-show hooks once, as soon as the page is visible and its activity is created, and
 * the refresh hooks on later shows; hiding runs onInvisible. The class also provides handler
 * messaging, toasts and EventBus registration for pages with subscriber methods, and onDestroy
 * releases the handler and the dialog.
 */
package com.vallelia.dongha_ls.base;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.Subscribe;

import com.vallelia.core.permission.PermissionHelper;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.customview.dialog.LoadingDialog;
import com.vallelia.dongha_ls.event.EventBusHelper;
import com.vallelia.dongha_ls.util.StyleHelper;
import com.vallelia.library.utils.ToastUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseFragment extends Fragment implements PermissionHelper.PermissionCallback,
        MessageCallbacks, MessageCallback {

    protected Unbinder unbinder;
    private LoadingDialog dialog;
    protected WeakHandler handler;
    private PermissionHelper permissionHelper;
    /**
     * The visibility hint can arrive before the activity exists, so first-show waits until both
     * activityCreated is true and the page is visible; firstLoaded then makes later shows refresh
     * instead.
     */
    private boolean firstLoaded;
    private boolean activityCreated;
    protected View rootView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Pages post their view changes to the handler (HomeFragment, CoolFragment), so it exists
        // from the start; onDestroy clears it.
        initHandler();
        unbinder = ButterKnife.bind(this,rootView);
        onInflateView(inflater, container, savedInstanceState, rootView);
        initView(inflater, container, savedInstanceState, rootView);
        onViewCreated2(inflater, container, savedInstanceState, rootView);
        // Styling runs after every view hook, on the root as a ViewGroup.
        StyleHelper.apply((ViewGroup) rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here, so a permission result that arrives before onViewCreated would find it
        // null.
        permissionHelper = new PermissionHelper();
        permissionHelper.setCallback(this);
        initView();
        initListener();
        initListeners();
        initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        dispatchVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisibility();
        onResume2();
    }

    private void dispatchVisibility() {
        // Called from onActivityCreated, onResume and a visible hint. For a fragment whose hint
        // stays at the default true, onActivityCreated takes the first branch and the following
        // onResume already takes the second, so both groups run once on creation; a page whose
        // hint is set false first runs nothing until setUserVisibleHint(true).
        if (getUserVisibleHint() && activityCreated && !firstLoaded) {
            onFirstVisible();
            // Set between onFirstVisible and onFirstShow, so a hook that triggers dispatch again
            // takes the refresh branch.
            firstLoaded = true;
            onFirstShow();
            onLoadData();
            onVisible();
            onPageShow();
        } else if (getUserVisibleHint() && firstLoaded) {
            onResumeVisible();
            onVisibleRefresh();
            onRefreshData();
            onVisible();
            onPageShow();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            dispatchVisibility();
        } else {
            // Runs on every hide, including one before the page was ever shown.
            onInvisible();
        }
    }

    @Override
    public void handleMessage(Message msg) {

    }

    public void initHandler() {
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 通过反射清空 mChildFragmentManager
        try {
            // Setting this private field to null drops the child fragment manager on detach; if no
            // field has that name, both exceptions are swallowed and nothing changes.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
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
        // Same rules as in BaseActivity: earlier messages with this id are removed, and only -1
        // sends at once.
        handler.removeMessages(messageId);
        if (delayed != -1) {
            handler.sendEmptyMessageDelayed(messageId, delayed);
        } else {
            handler.sendEmptyMessage(messageId);
        }
    }


    protected void postDelayedTask(Runnable runnable, long delayed) {
        if (handler == null) {
            initHandler();
        }
        if (delayed != -1) {
            handler.postDelayed(runnable, delayed);
        } else {
            handler.post(runnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs first, while the handler and dialog still exist.
        clearCallbacks();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (dialog != null) {
            dialog.release();
            dialog = null;
        }
    }


    protected void onInflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, View rootView) {


    }

    protected void onInvisible() {
    }

    protected void onFirstVisible() {
    }

    protected void onResumeVisible() {
    }


    /**
     * Required, because onCreateView inflates it on every view creation.
     */
    public abstract int getLayoutId();

    // Init hooks: the view ones run from onCreateView, the others from onViewCreated.

    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, View inflatedView) {
    }

    public void onViewCreated2(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, View view) {
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    protected void initData() {
    }

    // Visibility hooks: the first show runs onFirstShow and onLoadData once; every show runs
    // onVisible and onPageShow; a later show also runs onVisibleRefresh and onRefreshData.

    protected void onFirstShow() {
    }

    public void onLoadData() {
    }

    protected void onVisible() {
    }

    public void onPageShow() {
    }

    protected void onVisibleRefresh() {
    }

    protected void onRefreshData() {
    }

    /**
     * Runs on every resume, after the visibility hooks.
     */
    protected void onResume2() {
    }

    /**
     * Pull-to-refresh hook for pages with a refresh view.
     */
    protected void onRefresh() {
    }

    /**
     * Runs in onDestroy, before the handler and dialog are released.
     */
    public void clearCallbacks() {
    }

    /**
     * Unlike BaseActivity, a result is not forwarded to any hook; a page overrides these to react.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    public void onPermissionDenied(int requestCode) {
    }

    public boolean hasPermissions(String... permissions) {
        return checkPermissions(permissions);
    }

    public void requestPermission(int requestCode, String... permissions) {
        requestPermissions(requestCode, permissions);
    }

    /**
     * Registers this page with EventBus when it has @Subscribe methods (a page without any has
     * nothing to receive); the page unregisters itself in onDestroy.
     */
    protected void registerEventBus() {
        // Scans from the runtime class up to just below BaseFragment, private methods included,
        // and registers at the first annotated method, so registration happens at most once per
        // call.
        for (Class<?> c = getClass(); c != null && c != BaseFragment.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    EventBusHelper.register(this);
                    return;
                }
            }
        }
    }

    protected void postRunnable(Runnable runnable, long delayed) {
        postDelayedTask(runnable, delayed);
    }

    /**
     * Same rules as sendDelayedMessage: -1 sends at once.
     */
    protected void sendMessage(int messageId, long delayed) {
        sendDelayedMessage(messageId, delayed);
    }

    protected void showMessage(int resId) {
        showToastRes(resId);
    }

    protected void showMessage(String message) {
        showToast(message);
    }

}
