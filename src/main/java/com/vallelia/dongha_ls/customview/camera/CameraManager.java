/*
 * Keeps a single Camera object for the app and takes it through open, preview, focus, capture and
 * close. A caller opens the camera, receives startPreview on its listener, and then passes its
 * surface to startPreview here. Later, startAutoFocus begins a sequence that focuses once,
 * captures the requested number of pictures one after another, and hands each saved file path to
 * the photo callback. The focusing, takingPhoto and photosLeft fields carry that sequence across
 * the asynchronous camera callbacks and the main-thread timeout. closeCamera clears these fields
 * together with any pending timeout.
 */
package com.vallelia.dongha_ls.customview.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.vallelia.library.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Owns the one open android.hardware.Camera: opens and closes it, runs the preview on a surface,
 * sets the flash and takes photos after focusing. Photos are saved as JPEG files under
 * DCIM/Camera and their paths handed to the photo callback.
 */
public class CameraManager {

    /** The view that shows the preview; called once the camera is open. */
    public interface CameraStateListener {
        void startPreview();
    }

    public interface PhotoCallback {
        void onPhotoTaken(String path);
    }

    /**
     * Created lazily by the synchronized getInstance, so every caller shares one camera owner.
     */
    private static CameraManager instance;

    /**
     * Runs the focus timeout on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private int cameraId;
    /**
     * Held in the Camera.Parameters form (for example "off") and applied again on every preview
     * start, because the parameters are rebuilt each time.
     */
    private String flashMode = Camera.Parameters.FLASH_MODE_OFF;
    private boolean focusing;
    private boolean takingPhoto;
    /** Photos still to take in the current shutter request. */
    private int photosLeft;
    private PhotoCallback photoCallback;

    private CameraManager() {
    }

    public static synchronized CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    public void setPhotoCallback(PhotoCallback callback) {
        this.photoCallback = callback;
    }

    /** Id of the first camera facing the given way (CameraInfo.CAMERA_FACING_*), else 0. */
    public int getCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Falls back to id 0 when no camera faces the requested way, so a request for the front
        // camera on a device without one gets camera 0.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    /** Opens the camera and asks the listener to start its preview. */
    public void openCamera(CameraStateListener listener, int cameraId) {
        // Any camera already open is released first, because this manager holds only one at a
        // time.
        if (camera != null) {
            closeCamera();
        }
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            // If Camera.open throws, the manager stays closed and the listener is not called.
            Logger.logInfo("camera open failed: " + e.getMessage());
            camera = null;
            return;
        }
        if (camera == null) {
            return;
        }
        // Remembered so that startPreview can read this camera's facing and sensor orientation.
        this.cameraId = cameraId;
        listener.startPreview();
    }

    /**
     * Sets the preview and picture sizes closest to the screen's height/width ratio, the flash,
     * the orientation of the activity, and starts the preview on the holder's surface.
     */
    public void startPreview(Activity activity, SurfaceHolder holder, float screenRatio, int screenWidth,
                             int screenHeight) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Preview sizes are limited to widths of at most screenHeight, while picture sizes may
            // have any width, so the picture gets the widest size near the best ratio.
            Camera.Size previewSize = closestSize(parameters.getSupportedPreviewSizes(), screenRatio, screenHeight);
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            Camera.Size pictureSize = closestSize(parameters.getSupportedPictureSizes(), screenRatio, Integer.MAX_VALUE);
            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }
            applyFlash(parameters);
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            int degrees = displayDegrees(activity);
            // Rotation recorded for the picture: for a back camera with sensor orientation 90 and
            // display rotation 90 it is (90 + 90) % 360 = 180, while a front camera subtracts the
            // display rotation instead.
            parameters.setRotation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (info.orientation - degrees + 360) % 360 : (info.orientation + degrees) % 360);
            camera.setParameters(parameters);
            // Preview orientation: a back camera with orientation 90 at display rotation 0 gives
            // 90, and a front camera with orientation 270 at rotation 0 gives (360 − 270) % 360 =
            // 90.
            int orientation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - (info.orientation + degrees) % 360) % 360
                    : (info.orientation - degrees + 360) % 360;
            camera.setDisplayOrientation(orientation);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Logger.logInfo("camera preview failed: " + e.getMessage());
        }
    }

    /**
     * Sizes are landscape (width > height), so their ratio is width / height. Picks the size whose
     * ratio is nearest to the screen's, preferring the largest one not wider than maxWidth.
     */
    private static Camera.Size closestSize(List<Camera.Size> sizes, float ratio, int maxWidth) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Sizes wider than maxWidth are skipped, and so are sizes with zero height, which
            // avoids a division by zero.
            if (size.width > maxWidth || size.height == 0) {
                continue;
            }
            float diff = Math.abs((float) size.width / size.height - ratio);
            // Ratios within 0.01 of each other count as a tie, and a tie goes to the wider size.
            // Against a ratio of 1.78, 1280×720 and 1920×1080 both differ by about 0.0022, so
            // 1920×1080 wins whichever comes first.
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.width > best.width)) {
                best = size;
                bestDiff = diff;
            }
        }
        // If every size was skipped, the first supported size is used rather than none.
        return best != null ? best : sizes.get(0);
    }

    private static int displayDegrees(Activity activity) {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /** Flash mode as "flash_on", "flash_auto" or "flash_off". */
    public void setParameter(String mode) {
        // Strips the "flash_" prefix, so "flash_auto" becomes "auto", and keeps any other string
        // as given. The mode is stored even while the camera is closed and is applied at the next
        // preview.
        flashMode = mode != null && mode.startsWith("flash_") ? mode.substring("flash_".length()) : mode;
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            applyFlash(parameters);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            Logger.logInfo("camera flash failed: " + e.getMessage());
        }
    }

    private void applyFlash(Camera.Parameters parameters) {
        List<String> modes = parameters.getSupportedFlashModes();
        // A mode the camera does not list is left unset, so cameras without a flash keep their
        // current setting.
        if (modes != null && modes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
    }

    public boolean isFocusing() {
        return focusing;
    }

    public boolean isTakingPhoto() {
        return takingPhoto;
    }

    /**
     * Focuses, then takes photoCount photos. If the focus has not finished within timeoutMs the
     * photos are taken anyway.
     */
    public void startAutoFocus(int photoCount, long timeoutMs) {
        // Ignored while a capture is running, so a second shutter request cannot start an
        // overlapping sequence.
        if (camera == null || takingPhoto) {
            return;
        }
        focusing = true;
        // At least one photo is taken, even for a count of 0 or less.
        photosLeft = Math.max(1, photoCount);
        // The timeout and the focus callback both call onFocusDone. Whichever arrives first clears
        // focusing, and the other then returns without shooting, so the captures start only once.
        final Runnable timeout = this::onFocusDone;
        handler.postDelayed(timeout, timeoutMs);
        try {
            camera.autoFocus((success, cam) -> {
                // The focus result is not checked, so a failed focus still takes the photos.
                handler.removeCallbacks(timeout);
                onFocusDone();
            });
        } catch (RuntimeException e) {
            // Cameras without autofocus shoot straight away.
            handler.removeCallbacks(timeout);
            onFocusDone();
        }
    }

    private void onFocusDone() {
        if (!focusing) {
            return;
        }
        focusing = false;
        takePicture();
    }

    private void takePicture() {
        // Stops when the camera has been closed in the meantime or the count is used up.
        if (camera == null || photosLeft <= 0) {
            return;
        }
        takingPhoto = true;
        try {
            camera.takePicture(null, null, (data, cam) -> {
                String path = savePhoto(data);
                // Counted even when saving failed, so the count alone decides when the sequence
                // ends.
                photosLeft--;
                try {
                    // The preview is restarted before anything else, so that the next takePicture
                    // call has a running preview to capture from.
                    cam.startPreview();
                } catch (RuntimeException e) {
                    Logger.logInfo("camera restart failed: " + e.getMessage());
                }
                takingPhoto = false;
                if (path != null && photoCallback != null) {
                    photoCallback.onPhotoTaken(path);
                }
                if (photosLeft > 0) {
                    // The next photo is taken only after this one's data has been handled, so
                    // captures never overlap.
                    takePicture();
                }
            });
        } catch (RuntimeException e) {
            takingPhoto = false;
            // A failed capture abandons the remaining photos of the request.
            photosLeft = 0;
            Logger.logInfo("camera capture failed: " + e.getMessage());
        }
    }

    private static String savePhoto(byte[] data) {
        if (data == null) {
            return null;
        }
        // A null return means nothing was saved, and takePicture then reports no path.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!dir.exists() && !dir.mkdirs()) {
            Logger.logInfo("camera folder not created: " + dir);
            return null;
        }
        // Milliseconds in the name keep photos taken within the same second from overwriting each
        // other.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger.logInfo("photo not saved: " + e.getMessage());
            return null;
        }
    }

    /** Stops the preview and frees the camera for other apps. */
    public void closeCamera() {
        // Dropping pending callbacks stops a focus timeout from firing after the camera is gone.
        handler.removeCallbacksAndMessages(null);
        focusing = false;
        takingPhoto = false;
        photosLeft = 0;
        if (camera != null) {
            try {
                // Failures while stopping are only logged, so release still runs and the camera is
                // freed.
                camera.cancelAutoFocus();
                camera.stopPreview();
                camera.setPreviewCallback(null);
            } catch (RuntimeException e) {
                Logger.logInfo("camera stop failed: " + e.getMessage());
            }
            camera.release();
            camera = null;
        }
    }

    /** Closes the camera and forgets the photo callback when the camera screen goes away. */
    public void release() {
        closeCamera();
        // Beyond closeCamera, this also drops the callback, so no later photo is reported to the
        // old receiver.
        photoCallback = null;
    }
}
