/*
 * Shows the camera preview by handing every camera operation to the CameraManager singleton, which
 * this view also listens to through CameraStateListener. When the surface is created, the optional
 * PreviewReadyCallback fires and the camera opens with the current cameraId; when the surface is
 * destroyed, the camera is closed. startPreview passes this view's holder, screen aspect ratio and
 * screen size to the manager. Switching, restarting and resetting all close the camera and then
 * reopen it with cameraId, so cameraId is the state that carries across reopenings.
 */
package com.vallelia.dongha_ls.customview.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Camera.CameraInfo;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.ScreenUtils;

/**
 * @typeName CameraPreView
 * @Description 相机预览界面
 */

public class CameraPreView extends SurfaceView implements SurfaceHolder.Callback,
        CameraManager.CameraStateListener {
    private PreviewReadyCallback previewCallback;
    /**
     * Starts as the back-facing constant; switchCamera replaces it with the id that CameraManager
     * returns for the chosen facing.
     */
    private int cameraId = CameraInfo.CAMERA_FACING_BACK;
    private Context context;
    private SurfaceHolder surfaceHolder;
    /** 宽高比*/
    private float screenRatio;
    /** 屏幕宽 */
    private int screenWidth;
    /** 屏幕高 */
    private int screenHeight;

    public interface PreviewReadyCallback {
        public void onPreviewReady();
    }

    public CameraPreView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        Logger.logInfo("mContext:" + this.context);
        // The float cast keeps the fraction; for a 1080x1920 screen this gives 1920/1080 ≈ 1.78,
        // whereas integer division would give 1.
        screenRatio = (float) ScreenUtils.getScreenHeight(this.context) / ScreenUtils.getScreenWidth(this.context);

        surfaceHolder = getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);// 设置背景透明
        surfaceHolder.addCallback(this);
        screenWidth = ScreenUtils.getScreenWidth(this.context);
        screenHeight = ScreenUtils.getScreenHeight(this.context);
    }

    /**
     * 管理类 监视当前SurfaceView的生命周期
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The listener is notified before the camera is opened, so it runs even if opening fails.
        if (previewCallback != null) {
            previewCallback.onPreviewReady();
        }
        CameraManager.getInstance().openCamera(this, cameraId);
    }

    /**
     * 管理类 监视当前SurfaceView的生命周期
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.logInfo("自动对焦");
    }

    /**
     *管理类 监视当前SurfaceView的生命周期
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is released every time the surface goes away; this view stays registered, so
        // the next surfaceCreated opens it again.
        CameraManager.getInstance().closeCamera();// 关闭相机
    }

    /** 设置参数 */
    public void applyParameters(String flashMode) {
        CameraManager.getInstance().setParameter(flashMode);
    }

    /** 切换摄像头 */
    public void switchCamera() {
        // Any cameraId that is not equal to the back-facing constant is treated as front-facing,
        // so each call toggles between the two facings.
        if (cameraId == CameraInfo.CAMERA_FACING_BACK) {
            cameraId = CameraManager.getInstance().getCameraId(CameraInfo.CAMERA_FACING_FRONT);
        } else {
            cameraId = CameraManager.getInstance().getCameraId(CameraInfo.CAMERA_FACING_BACK);
        }
        // The current camera is closed before the new id is opened, so the manager never holds two
        // cameras at once.
        CameraManager.getInstance().closeCamera();
        CameraManager.getInstance().openCamera(this, cameraId);
    }

    public void autoFocus() {
        // Returns early while a focus pass is in progress, so repeated taps do not start
        // overlapping focus requests.
        if (CameraManager.getInstance().isFocusing()) {
            return;
        }
        CameraManager.getInstance().startAutoFocus(1, 2000L);
    }

    public void stopCamera() {
        CameraManager.getInstance().closeCamera();
    }


    /**
     * 相机重启
     */
    public void restartPreview() {
        CameraManager.getInstance().closeCamera();
        CameraManager.getInstance().openCamera(this, cameraId);
    }

    /**
     * 相机预览开始
     */
    @Override
    public void startPreview() {
        CameraManager.getInstance().startPreview((Activity) getContext(),
                surfaceHolder, screenRatio,screenWidth,screenHeight);
    }

    /**
     * 相机重置的方法
     */
    public void resetCamera(){
        // Starts the preview on the current camera first, then closes and reopens that same
        // cameraId.
        startPreview();
        restartPreview();
    }

    public void setSurfaceViewCallBack(PreviewReadyCallback callBack) {
        this.previewCallback = callBack;
    }
}
