package com.vallelia.dongha_ls.modules.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.me.ui.ImageFactoryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shared steps of the Me tab tests: log in and open the tab, follow started screens.
 */
final class MeKit {

    private MeKit() {
    }

    /** Logs in as a new user and opens the Me tab; returns the main screen. */
    static FragmentActivity openMe(String phone) {
        forgetFileRoots();
        FragmentActivity main = (FragmentActivity) TestApp.logIn(phone, "secret123");
        main.findViewById(R.id.hp_personal).performClick();
        TestApp.idle(100);
        return main;
    }

    /**
     * The support FileProvider keeps the folders of the first app of the JVM; each test's app has
     * its own, so the kept ones are dropped.
     */
    private static void forgetFileRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            synchronized (cache.get(null)) {
                ((Map<?, ?>) cache.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The fragment of the given class among the main screen's tabs. */
    static <T extends Fragment> T tab(FragmentActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** The Me tab's fragment of the main screen. */
    static PersonalFragment me(FragmentActivity main) {
        return tab(main, PersonalFragment.class);
    }

    /** Picks a row of the open photo source dialog: 0 camera, 1 album. */
    static void choosePhotoSource(int row) {
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(row).performClick();
    }

    /**
     * Answers an album pick the screen started with a new picture, then runs the picture factory
     * the screen starts next and hands its result back.
     */
    static void pickPicture(Activity screen, Intent pick) throws IOException {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity factory = Robolectric.buildActivity(ImageFactoryActivity.class, crop).setup().get();
        shadowOf(screen).receiveResult(crop, shadowOf(factory).getResultCode(), shadowOf(factory).getResultIntent());
    }

    /**
     * Sets the pickers of the open picker dialog to the given values, in order, and confirms.
     */
    static void pick(int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        int i = 0;
        for (View v : views) {
            if (v instanceof NumberPicker && i < values.length) {
                ((NumberPicker) v).setValue(values[i++]);
            }
        }
        press(R.string.confirm);
    }

    /** Clicks the button of the open dialog that shows the given text. */
    static void press(int text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        String label = dialog.getContext().getString(text);
        for (View v : views) {
            if (v instanceof TextView && v.isShown() && label.contentEquals(((TextView) v).getText())) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Types into a text field of the screen. */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks a view of the screen and lets the main looper run (butterknife takes one click a frame). */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the screen and opens the screen it starts. */
    static <T extends Activity> T click(Activity from, int id, Class<T> next) {
        tap(from, id);
        return follow(from, next);
    }

    /** Opens the next screen the given one started, which must be of the given class. */
    static <T extends Activity> T follow(Activity from, Class<T> next) {
        AtomicReference<Intent> intent = new AtomicReference<>();
        TestApp.waitFor(() -> {
            intent.set(shadowOf(from).getNextStartedActivity());
            return intent.get() != null;
        });
        if (!next.getName().equals(intent.get().getComponent().getClassName())) {
            throw new AssertionError("started " + intent.get().getComponent().getClassName());
        }
        return Robolectric.buildActivity(next, intent.get()).setup().get();
    }
}
