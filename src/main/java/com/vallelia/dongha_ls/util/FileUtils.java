package com.vallelia.dongha_ls.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.vallelia.dongha_ls.AppConstants;
import com.vallelia.library.utils.FileLogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Image files the app writes (photos, avatars, covers) and small file/intent queries.
 */
public class FileUtils {

    /**
     * A new, not yet existing file for a photo or avatar, under the head folder.
     */
    public static File createImageFile() {
        return newFile(AppConstants.headPath, "IMG_");
    }

    /**
     * A new file for a photo that is only kept until it has been cropped or copied.
     */
    public static File createTempImageFile() {
        return newFile(FileLogUtils.rootPath + File.separator + "temp", "TEMP_");
    }

    /**
     * A new file for a cover picture.
     */
    public static File getCoverFile() {
        return newFile(FileLogUtils.rootPath + File.separator + "cover", "COVER_");
    }

    /**
     * The file path behind a file:// or media content:// Uri, or null when it has none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * True when some installed app handles the action.
     */
    public static boolean isIntentAvailable(Context context, String action) {
        return !context.getPackageManager()
                .queryIntentActivities(new Intent(action), PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    private static File newFile(String dirPath, String prefix) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(dir, prefix + time + ".jpg");
    }
}
