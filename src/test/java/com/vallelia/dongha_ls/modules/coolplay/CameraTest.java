package com.vallelia.dongha_ls.modules.coolplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.coolplay.ui.CoolTakePhotoActivity;
import com.vallelia.dongha_ls.modules.coolplay.ui.PhotoPreviewActivity;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The band's camera keys: the band opens the camera screen, its shutter saves photos (Robolectric's
 * camera shadow is the camera), the preview deletes one, and the band closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    static {
        TestApp.hosts();
    }

    /** Media store of the phone: only takes deletes, keeping the paths it was asked to forget. */
    private static final class MediaStoreHost extends android.content.ContentProvider {
        private final List<String> forgotten;

        MediaStoreHost(List<String> forgotten) {
            this.forgotten = forgotten;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            forgotten.add(args[0]);
            return 1;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String s, String[] a) {
            return 0;
        }
    }

    private static void shutter(BoundBand b) {
        assertTrue(b.band.pressShutter());
        // the camera focuses for at most 2 s, then shoots
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void bandShutterSavesPhotos() {
        BoundBand b = BoundBand.logIn("13900000501");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        b.band.raiseControlEvent(DeviceControlAppCallBack.DeviceControlEventType.OPEN_CAMERA);
        TestApp.idle(50);
        CoolTakePhotoActivity camera = (CoolTakePhotoActivity) BoundBand.next(b.main);
        // the screen's surface appears
        ShadowSurfaceView.FakeSurfaceHolder surface =
                ((ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(camera.findViewById(R.id.camera_surfaceview)))
                        .getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(surface.getCallbacks())) {
            callback.surfaceCreated(surface);
        }

        shutter(b);
        shutter(b);
        File dir = new File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DCIM), "Camera");
        File[] files = dir.listFiles();
        assertEquals(2, files.length);

        // the phone's media store, asked to forget a deleted photo
        List<String> forgotten = new ArrayList<>();
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new MediaStoreHost(forgotten));
        // the thumbnail opens the preview; deleting one photo there removes its file
        camera.findViewById(R.id.iv_photo).performClick();
        BoundBand.openForResult(camera, PhotoPreviewActivity.class, preview -> {
            preview.findViewById(R.id.deleteImg).performClick();
            BoundBand.clickDialog(R.string.confirm);
            preview.findViewById(R.id.leftLayout).performClick();
        });
        assertEquals(1, dir.listFiles().length);
        assertEquals(1, forgotten.size());
        assertFalse(new File(forgotten.get(0)).exists());

        // the app leaves and comes back: the surface is destroyed, then created again, and the
        // camera opens with it, so the band's shutter still takes a photo
        for (SurfaceHolder.Callback callback : new ArrayList<>(surface.getCallbacks())) {
            callback.surfaceDestroyed(surface);
        }
        for (SurfaceHolder.Callback callback : new ArrayList<>(surface.getCallbacks())) {
            callback.surfaceCreated(surface);
        }
        shutter(b);
        assertEquals("a photo taken after the surface came back", 2, dir.listFiles().length);

        TestApp.idle(1300);
        b.band.raiseControlEvent(DeviceControlAppCallBack.DeviceControlEventType.CLOSE_CAMERA);
        TestApp.waitFor(camera::isFinishing);
        assertEquals(Boolean.FALSE, b.band.getSetting("CameraMode"));
    }
}
