/*
 * Runs a camera screen that can be driven by a paired BLE device as well as by touch. On start it
 * may put the device into photo mode, then listens through cameraCallBack: a TAKE_ONE_PHOTO event
 * stamps lastShotTime and calls autofocus on the UI thread, and a CLOSE_CAMERA event goes through
 * requestClose. Each saved photo arrives through CameraManager's photo callback, joins photoList,
 * becomes the thumbnail and is announced to the media scanner. The list is handed to
 * PhotoPreviewActivity and replaced from its result. Lifecycle hooks stop the camera on pause,
 * hide it on stop, shrink and regrow the preview on resume and release it on destroy.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.common.statusbar.StatusBarHelper;
import com.vallelia.dongha_ls.customview.camera.CameraManager;
import com.vallelia.dongha_ls.customview.camera.CameraPreView;
import com.vallelia.dongha_ls.modules.coolplay.entity.PhotoBean;
import com.vallelia.dongha_ls.util.TimeDisplayUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.ScreenUtils;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CoolTakePhotoActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * 闪光灯状态
     */
    enum FlashState {
        FLASH_OFF,
        FLASH_ON,
        FLASH_AUTO
    }

    @BindView(R.id.camera_surfaceview)
    protected CameraPreView cameraPreView;

    @BindView(R.id.fouce_view)
    protected ImageView foucsView;

    @BindView(R.id.iv_flash)
    protected ImageView ivFlash;

    @BindView(R.id.iv_switch_camera)
    protected ImageView ivSwitchCamera;

    @BindView(R.id.iv_photo)
    protected ImageView ivPhoto;

    @BindView(R.id.iv_take_photo)
    protected ImageView ivTakePhoto;

    @BindView(R.id.tv_cancle)
    protected TextView tvCancle;

    private ArrayList<PhotoBean> photoList;
    /**
     * Time in milliseconds of the last remote shot; requestClose ignores a close within 1200 ms of
     * it. Zero means no remote shot yet, so that check passes.
     */
    private long lastShotTime = 0;
    /**
     * Next id for a photo taken here. It only grows, so ids stay distinct after deletions.
     */
    private int nextPhotoId = 0;

    /**
     * Whether to send startPhoto on entry; taken from the "isSendCmd" extra and true when there
     * are no extras or the key is absent.
     */
    private boolean sendCommand = true;
    /**
     * Set in onDestroy so the delayed finish posted by requestClose does nothing once the activity
     * is gone.
     */
    private boolean destroyed = false;

    private FlashState flashState = FlashState.FLASH_OFF;

    /**
     * Registered in initView and unregistered in onDestroy. Only onControlEvent acts; the other
     * three callbacks are empty.
     */
    DeviceControlAppCallBack.ICallBack cameraCallBack = new DeviceControlAppCallBack.ICallBack() {
        @Override
        public void onAntiLostNotice(boolean isOn, long sessionId) {
        }

        @Override
        public void onControlEvent(DeviceControlAppCallBack.DeviceControlEventType mEventType) {
            if (mEventType == DeviceControlAppCallBack.DeviceControlEventType.TAKE_ONE_PHOTO) {
                Logger.logInfo("Camera  单拍照");
                // Stamped before focusing, so a CLOSE_CAMERA arriving right after this shot is
                // held off by requestClose.
                lastShotTime = System.currentTimeMillis();
                // The view call is run on the UI thread; the null check covers a preview field
                // already cleared by unbind.
                runOnUiThread(() -> {
                    if (cameraPreView != null) {
                        cameraPreView.autoFocus();
                    }
                });
            } else if (mEventType == DeviceControlAppCallBack.DeviceControlEventType.CLOSE_CAMERA) {
                requestClose();
            }
        }

        @Override
        public void onFindPhone(boolean isAlarmIn, long sessionId) {

        }

        @Override
        public void onOneKeySOS(boolean isOn, long sessionId) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_cool_take_photo;
    }

    @Override
    protected void setupStatusBar() {
        StatusBarHelper.setColor(this, Color.TRANSPARENT, null);
        statusBarTransparent = true;
        applyStatusBar();
    }

    @Override
    public void initView() {
        // The base class makes its handler on demand; the delayed preview resize and close use it.
        initHandler();
        //Window keep screen on to prevent changing to a black screen, when using camera
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setupWindow();

        cameraPreView.setOnTouchListener(this);

        //Put the device into photo mode if requested
        readExtrasAndStartPhoto();

        // Paired with unregisterDeviceControlAppCallBack in onDestroy.
        BLEManager.registerDeviceControlAppCallBack(cameraCallBack);
    }

    @Override
    public void initData() {
        // Starts empty; it grows through the photo callback and is replaced by the preview
        // screen's result.
        photoList = new ArrayList<>();
    }

    @Override
    public void initListener() {
        // Once the surface exists, resetPreviewSize sets the preview to full size 500 ms later.
        cameraPreView.setSurfaceViewCallBack(() -> {
            Logger.logInfo("takePhoto: setSurfaceViewCallBack onCreate()");
            resetPreviewSize();
        });

        CameraManager.getInstance().setPhotoCallback(path -> {
            Logger.logInfo("photo path=" + path);

            // Ids run 0, 1, 2 in capture order and are never reused. The list
            // is then re-sorted newest first.
            PhotoBean bean = new PhotoBean(nextPhotoId++, path);
            photoList.add(bean);
            sortPhotos(photoList);

            // The thumbnail is loaded only for a non-null path; post runs the Glide load as a
            // later task on the view's UI thread.
            if (ivPhoto != null && path != null) {
                ivPhoto.post(() -> {
                    Glide.with(this).asBitmap().load(path).into(ivPhoto);
                });
            }

            //Update the photo album
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(path));
            intent.setData(uri);
            // The scan request makes the new file show up in gallery apps.
            sendBroadcast(intent);
        });
    }

    private void readExtrasAndStartPhoto() {
        if (getIntent().getExtras() != null) {
            sendCommand = getIntent().getBooleanExtra("isSendCmd", true);
        }
        // Both conditions are needed: without BLE ready no command is sent and the screen works as
        // a plain camera.
        if (TimeDisplayUtils.isBleReady() && sendCommand) {
            ProtocolUtils.getInstance().startPhoto();
        }
    }

    /**
     * Drops the request, without retrying, while a capture is running or within 1200 ms of the
     * last remote shot. Example: shot at t=10000, close at t=10800 gives 800 < 1200, so nothing
     * happens. With BLE ready it sends stopPhoto and finishes 500 ms later; otherwise it finishes
     * at once.
     */
    private void requestClose() {
        if (CameraManager.getInstance().isTakingPhoto()) {
            return;
        }
        if ((System.currentTimeMillis() - lastShotTime) < 1200) {
            return;
        }
        if (TimeDisplayUtils.isBleReady()) {
            ProtocolUtils.getInstance().stopPhoto();
            handler.postDelayed(() -> {
                // Guards against the delay outliving the activity.
                if (!destroyed) {
                    finishWithAnimation();
                }
            }, 500);
        } else {
            finishWithAnimation();
        }
    }

    @OnClick({R.id.iv_take_photo, R.id.iv_photo, R.id.iv_flash, R.id.iv_switch_camera, R.id.tv_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_switch_camera:
                cameraPreView.switchCamera();
                break;
            case R.id.iv_photo:
                // An empty list opens nothing.
                if (this.photoList.size() == 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("extra_bean", photoList);
                // Request code 100 is matched in onActivityResult to read back the list.
                openActivityForResult(PhotoPreviewActivity.class, 100, bundle);
                break;
            case R.id.iv_take_photo:
                // The shutter button makes the same autofocus call as a remote TAKE_ONE_PHOTO
                // event.
                cameraPreView.autoFocus();
                break;
            case R.id.tv_cancle:
                requestClose();
                break;
            case R.id.iv_flash:
                // Each tap moves to the next state, passes the matching parameter string to the
                // preview and swaps the icon.
                switch (flashState) {
                    case FLASH_OFF:
                        flashState = FlashState.FLASH_ON;
                        cameraPreView.applyParameters("flash_on");
                        ivFlash.setImageResource(R.mipmap.coolplay_camera_flashing_on);
                        break;
                    case FLASH_ON:
                        flashState = FlashState.FLASH_AUTO;
                        cameraPreView.applyParameters("flash_auto");
                        ivFlash.setImageResource(R.mipmap.coolplay_camera_flashing_auto);
                        break;
                    case FLASH_AUTO:
                        flashState = FlashState.FLASH_OFF;
                        cameraPreView.applyParameters("flash_off");
                        ivFlash.setImageResource(R.mipmap.coolplay_camera_flashing_off);
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called right after finish, the push-right animations replace the default exit transition.
     */
    protected void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Restart the preview when the camera permission is granted
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled; the preview restarts only when its first permission was
        // granted.
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraPreView.restartPreview();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Bring the preview back after returning from another page
        cameraPreView.resetCamera();
        cameraPreView.setVisibility(View.VISIBLE);
        // Clearing pausedByUser makes the following onResume skip its own restart, since
        // resetCamera above already ran; other results leave it set, so onResume restarts the
        // preview too.
        if (resultCode == RESULT_OK && requestCode == 100) {
            pausedByUser = false;
            if (data != null) {
                // The returned list replaces photoList; its first entry becomes the thumbnail, and
                // an empty list clears the thumbnail with resource 0.
                photoList = data.getExtras().getParcelableArrayList("extra_bean");
                if (photoList.size() > 0) {
                    ivPhoto.post(() -> {
                        Glide.with(this).asBitmap().load(photoList.get(0).getPath()).into(ivPhoto);
                    });
                } else {
                    ivPhoto.setImageResource(0);
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a single-finger press shows the focus marker; returning false leaves the event
        // unconsumed for the preview.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getPointerCount() == 1) {
            float x = event.getX();
            float y = event.getY();
            showFocusAt(x, y);
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CameraManager.getInstance().release();
        BLEManager.unregisterDeviceControlAppCallBack(cameraCallBack);
        destroyed = true;
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first. stopPhoto is still sent when BLE is ready.
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        if (TimeDisplayUtils.isBleReady()) {
            ProtocolUtils.getInstance().stopPhoto();
        }
    }

    /**
     * Set on every pause and read by onResume to know the preview was stopped.
     */
    boolean pausedByUser = false;

    @Override
    public void onPause() {
        cameraPreView.stopCamera();
        pausedByUser = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        if (pausedByUser) {
            // Without camera permission the preview stays stopped and keeps its current
            // visibility.
            if (hasPermissions(new String[]{"android.permission.CAMERA"})) {
                cameraPreView.setVisibility(View.VISIBLE);
                // The preview is set to 1 by 1 pixels now and back to MATCH_PARENT (-1) 500 ms
                // later through resetPreviewSize, with restartPreview called in between.
                setPreviewSize(1, 1);
                resetPreviewSize();
                cameraPreView.restartPreview();
            }
        }
        pausedByUser = false;
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Hidden on stop; onResume and onActivityResult make it visible again.
        cameraPreView.setVisibility(View.GONE);
    }

    /**
     * Uses the handler made in initView, so it must not run before initView.
     */
    protected void resetPreviewSize() {
        int delay = 500;
        handler.postDelayed(() -> setPreviewSize(-1, -1), delay);
    }

    void setPreviewSize(int width, int height) {
        // New FrameLayout params replace the preview's current ones, so any earlier margins or
        // gravity are dropped.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
        lp.width = width;
        lp.height = height;
        cameraPreView.setLayoutParams(lp);
    }

    /**
     * Centres the marker on the touch, with integer half-width clamping: x stays at least half the
     * marker's width from each screen edge, y at least half its width from the top. Example: a 100
     * px marker touched at x=20 gives x=50, so its left edge sits at 0.
     */
    private void showFocusAt(float x, float y) {
        foucsView.setVisibility(View.VISIBLE);

        if (x < foucsView.getWidth() / 2) {
            x = foucsView.getWidth() / 2;
        }
        if (x > ScreenUtils.getScreenWidth(this) - foucsView.getWidth() / 2) {
            x = ScreenUtils.getScreenWidth(this) - foucsView.getWidth() / 2;
        }
        if (y < foucsView.getWidth() / 2) {
            y = foucsView.getWidth() / 2;
        }
        foucsView.setX(x - foucsView.getWidth() / 2);
        foucsView.setY(y - foucsView.getHeight() / 2);

        ObjectAnimator caleX = ObjectAnimator.ofFloat(foucsView, "scaleX", 1f, 0.6f);
        ObjectAnimator caleY = ObjectAnimator.ofFloat(foucsView, "scaleY", 1f, 0.6f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(foucsView, "alpha", 1f, 0.3f, 1f, 0.3f, 1f, 0.3f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(caleX).with(caleY).before(alpha);
        // Duration on the set applies to each animator: 400 ms of shrinking to 0.6, then 400 ms of
        // three alpha dips to 0.3.
        animSet.setDuration(400);
        animSet.start();
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // The marker is hidden at the end; the null check covers a field cleared by unbind
                // meanwhile.
                if (foucsView != null) {
                    foucsView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
    }

    /**
     * 照片排序，按时间 降序排列
     */
    private void sortPhotos(List<PhotoBean> photoList) {
        // Sorts in place, newest first. Returns a negative value when record1 is newer, 0 for
        // equal times and a positive value otherwise.
        Collections.sort(photoList, new Comparator<PhotoBean>() {
            @Override
            public int compare(PhotoBean record1, PhotoBean record2) {
                return compareCreateTime(record1, record2);
            }

            public int compareCreateTime(PhotoBean record1, PhotoBean record2) {
                // The reversed arguments give descending order; create times 5 and 9 sort as 9, 5.
                return Long.compare(record2.getCreateTime(), record1.getCreateTime());
            }
        });
    }
}
