/*
 * Checks the Me tab's picture flows under Robolectric. A tap on the avatar or the cover opens a
 * source, and the test plays the album app, the camera app and the crop screen by handing their
 * results back by hand. It then checks TestApp.hosts().store(), the local user record or the saved
 * cover path. Each test logs in with its own phone number and looks up that user's id in the
 * store.
 */
package com.vallelia.dongha_ls.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.vallelia.dongha_ls.PermissionUtils;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.me.ui.ImageFactoryActivity;
import com.vallelia.dongha_ls.util.AppPrefs;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {

    static {
        // TestApp.hosts() is called while the class loads, so it has run before the first test.
        TestApp.hosts();
    }

    @Test
    public void albumPictureBecomesTheAvatar() throws Exception {
        FragmentActivity main = MeKit.openMe("13811000002");
        // Storage permission is granted before the avatar tap; the test answers no permission
        // request afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getStoragePermissions());
        PersonalFragment me = MeKit.me(main);
        me.getView().findViewById(R.id.iv_header).performClick();
        // Row 1 of the source dialog is the album; row 0 is the camera.
        MeKit.choosePhotoSource(1);
        // The album choice must start an ACTION_PICK for a result, and its intent is kept so the
        // answer can be matched to it.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // pickPicture answers with a 40 by 30 PNG, runs the crop screen the tab starts next, and
        // passes its result back to the main screen.
        MeKit.pickPicture(main, pick);
        String userId = TestApp.hosts().store().userId("13811000002");
        // The upload and the local record are checked separately: first the store holds an avatar
        // for this user, then the database's user image is set and its path contains the user id.
        TestApp.waitFor(() -> TestApp.hosts().store().avatar(userId) != null);
        TestApp.waitFor(() -> DatabaseManager.getInstance().getUserInfo().getImage() != null);
        assertTrue(DatabaseManager.getInstance().getUserInfo().getImage().contains(userId));
    }

    @Test
    public void cameraPhotoBecomesTheAvatar() throws Exception {
        FragmentActivity main = MeKit.openMe("13811000004");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getCameraPermissions());
        // Implicit activity starts only match filters that list CATEGORY_DEFAULT, so the filter
        // lists it. The camera activity registered below carries this filter, so the capture
        // intent has an activity to resolve to.
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);
        PersonalFragment me = MeKit.me(main);
        me.getView().findViewById(R.id.iv_header).performClick();
        MeKit.choosePhotoSource(0);
        Intent shoot = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());
        // The camera app writes the photo where it was told to.
        try (FileOutputStream out = new FileOutputStream(me.photoFile)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the photo exists only in me.photoFile.
        shadowOf(main).receiveResult(shoot, Activity.RESULT_OK, null);
        // As in pickPicture, the crop screen is built from the intent the tab started, and its
        // result code and data are handed back to main.
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity factory = Robolectric.buildActivity(ImageFactoryActivity.class, crop).setup().get();
        shadowOf(main).receiveResult(crop, shadowOf(factory).getResultCode(), shadowOf(factory).getResultIntent());
        String userId = TestApp.hosts().store().userId("13811000004");
        TestApp.waitFor(() -> TestApp.hosts().store().avatar(userId) != null);
        // The stored avatar's byte count must equal photoFile's length as it stands after the
        // crop.
        assertEquals(me.photoFile.length(), TestApp.hosts().store().avatar(userId).length);
    }

    @Test
    public void albumPictureBecomesTheCover() throws Exception {
        FragmentActivity main = MeKit.openMe("13811000003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getStoragePermissions());
        PersonalFragment me = MeKit.me(main);
        // The cover goes through its own screen, CoverSettingActivity, which is started for a
        // result and does the album pick and crop itself.
        me.getView().findViewById(R.id.topImage).performClick();
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        CoverSettingActivity cover = Robolectric.buildActivity(CoverSettingActivity.class, open).setup().get();
        cover.findViewById(R.id.tv_album).performClick();
        // cover is passed as the screen because the pick and crop intents are started from it, not
        // from main.
        MeKit.pickPicture(cover, shadowOf(cover).getNextStartedActivityForResult().intent);
        assertTrue(cover.isFinishing());
        // The path comes back in the "cover_path" extra and must already match AppPrefs before
        // main sees the result.
        String path = shadowOf(cover).getResultIntent().getStringExtra("cover_path");
        assertEquals(path, AppPrefs.getCoverPath());
        // Main receives cover's result only here; after that, the file must exist and topImage
        // must have a background.
        shadowOf(main).receiveResult(open, shadowOf(cover).getResultCode(), shadowOf(cover).getResultIntent());
        assertTrue(new File(path).isFile());
        assertNotNull(me.topImage.getBackground());
    }
}
