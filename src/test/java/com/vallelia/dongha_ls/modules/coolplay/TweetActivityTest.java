/*
 * Sends help-and-feedback from TweetActivity, opened from the Cool tab, and checks what the server
 * store received. openFeedback logs in, opens the screen and waits for the feedback types.
 * chooseType then taps one of them by its position on screen. The first test attaches a photo by
 * feeding the album result and the ImageFactoryActivity result back by hand. It then commits and
 * finds the feedback by the user's id. The second test checks the two refusal toasts and that no
 * feedback with that user's id reached the store.
 */
package com.vallelia.dongha_ls.modules.coolplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.coolplay.ui.TweetActivity;
import com.vallelia.dongha_ls.modules.me.ui.ImageFactoryActivity;
import com.vallelia.standin.server.ServerStore;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TweetActivityTest {

    static {
        TestApp.hosts();
    }

    /** The feedback screen, opened from the Cool tab, with the feedback types loaded. */
    private static TweetActivity openFeedback(String phone) {
        Activity main = TestApp.logIn(phone, "secret123");
        CoolRun.coolTab(main).getView().findViewById(R.id.rb_tweet).performClick();
        TweetActivity tweet = CoolRun.follow(main, TweetActivity.class);
        // chooseType clicks by child index, so this waits until the type list has laid out at
        // least one row.
        TestApp.waitFor(() -> ((RecyclerView) tweet.findViewById(R.id.feedbackTypeRecyclerView)).getChildCount() > 0);
        return tweet;
    }

    private static void chooseType(TweetActivity tweet, int index) {
        RecyclerView types = tweet.findViewById(R.id.feedbackTypeRecyclerView);
        // Index 1 is expected to arrive on the server as problemType "2".
        types.getChildAt(index).findViewById(R.id.feedbackTypeTv).performClick();
    }

    @Test
    public void feedbackWithTypeTextAndPhotoReachesTheServer() throws Exception {
        TweetActivity tweet = openFeedback("13800010001");
        chooseType(tweet, 1);
        ((EditText) tweet.findViewById(R.id.contentEdit)).setText("The band lost its sync twice today.");

        // a photo from the album: the add tile, then "choose photo" in the picker dialog
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Before any photo is added, the first child of the photo list is the add tile.
        RecyclerView photos = tweet.findViewById(R.id.recyclerView);
        photos.getChildAt(0).findViewById(R.id.id_index_gallery_item_image).performClick();
        // The picker dialog's content view holds the choices in its first child.
        ViewGroup choices = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        choices.getChildAt(1).performClick();

        // the album hands back a picture the app's FileProvider serves
        ShadowActivity.IntentForResult pick = shadowOf(tweet).getNextStartedActivityForResult();
        // The album is asked for with ACTION_PICK. Its result is not produced by a real album but
        // delivered below with receiveResult.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A real 64x48 PNG is written into the app's pictures folder. FileProvider.getUriForFile
        // only returns a content Uri for a file in a folder its provider is configured for, under
        // that authority.
        File picture = new File(tweet.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "band.png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        Uri uri = FileProvider.getUriForFile(tweet, "com.vallelia.dongha_ls.fileProvider", picture);
        shadowOf(tweet).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        // the picture goes through ImageFactoryActivity, which hands back the prepared file
        ShadowActivity.IntentForResult prepare = shadowOf(tweet).getNextStartedActivityForResult();
        // setup() creates, starts and resumes ImageFactoryActivity with the intent the feedback
        // screen sent. Its result code and data are then passed back as though it had finished.
        ImageFactoryActivity factory = Robolectric.buildActivity(ImageFactoryActivity.class, prepare.intent)
                .setup().get();
        shadowOf(tweet).receiveResult(prepare.intent, shadowOf(factory).getResultCode(),
                shadowOf(factory).getResultIntent());
        // The photo list reaches two items once the prepared picture is added.
        assertEquals(2, photos.getAdapter().getItemCount());

        tweet.findViewById(R.id.commitButton).performClick();
        TestApp.waitFor(tweet::isFinishing);

        // The loop keeps the last feedback whose userId matches. If none matches, sent stays null
        // and the next assertion throws a NullPointerException.
        String userId = TestApp.hosts().store().userId("13800010001");
        ServerStore.Feedback sent = null;
        for (ServerStore.Feedback feedback : TestApp.hosts().store().feedback()) {
            if (userId.equals(feedback.get("userId"))) {
                sent = feedback;
            }
        }
        assertEquals("2", sent.get("problemType"));
        assertEquals("The band lost its sync twice today.", sent.get("content"));
        assertEquals("13800010001", sent.get("contact"));
        List<ServerStore.UploadedFile> files = sent.getFiles();
        // The uploaded photo is named .jpg even though the picked picture was a PNG.
        assertTrue(files.get(0).getFileName().endsWith(".jpg"));
        assertTrue(files.get(0).getBytes().length > 0);
        // the app's logs come zipped, as a file and as the log part
        assertEquals("log", files.get(files.size() - 1).getField());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.helpAndFeedBack_success), TestApp.lastToast());
    }

    @Test
    public void feedbackWithoutTypeOrTextIsRefused() {
        TweetActivity tweet = openFeedback("13800010002");
        ((EditText) tweet.findViewById(R.id.contentEdit)).setText("The band lost its sync.");
        tweet.findViewById(R.id.commitButton).performClick();
        // With no type chosen, the type tip is shown first, even though text was entered.
        assertEquals(tweet.getString(R.string.helpAndFeedBack_type_empty_tip), TestApp.lastToast());

        chooseType(tweet, 0);
        ((EditText) tweet.findViewById(R.id.contentEdit)).setText("");
        tweet.findViewById(R.id.commitButton).performClick();
        assertEquals(tweet.getString(R.string.helpAndFeedBack_content_empty_tip), TestApp.lastToast());

        // The wait gives any upload that a refused tap might have started time to reach the store,
        // before checking that none carries this user's id.
        TestApp.idle(1500);
        String userId = TestApp.hosts().store().userId("13800010002");
        for (ServerStore.Feedback feedback : TestApp.hosts().store().feedback()) {
            assertTrue(!userId.equals(feedback.get("userId")));
        }
    }
}
