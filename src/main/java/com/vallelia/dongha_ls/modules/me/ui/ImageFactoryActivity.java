/*
 * Runs without a layout: onCreate does all the work and finishes at once, returning either a
 * result with the saved path or RESULT_CANCELED. decode opens the source twice through open, once
 * for the bounds and once for the scaled pixels. It then reads the EXIF rotation from the file
 * path or, on Android N and later, from the Uri. Any failure along the way, including data that is
 * not a picture, lands in the single catch.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.vallelia.dongha_ls.util.FileUtils;
import com.vallelia.dongha_ls.util.ImageUtils;
import com.vallelia.library.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prepares a picked or captured picture: reads it from the intent data (a file, or a content Uri
 * such as the album's or the app FileProvider's), scales it down, turns it upright and saves it as
 * JPEG. The saved path goes back under "filePath". A camera picture given by "path" is replaced in
 * place unless "isRename" asks for a new file; album pictures always get a new file.
 */
public class ImageFactoryActivity extends AppCompatActivity {
    /**
     * Longest side allowed after sampling, in pixels.
     */
    private static final int MAX_SIDE = 1080;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String path = intent.getStringExtra("path");
        boolean isRename = intent.getBooleanExtra("isRename", false);
        try {
            Bitmap bitmap = decode(intent.getData(), path);
            // The camera file is overwritten only when a path is given and no rename was asked
            // for; an album pick has no path, so it always gets a new file.
            File out = (!isRename && !TextUtils.isEmpty(path)) ? new File(path) : FileUtils.createImageFile();
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            bitmap.recycle();
            Intent data = new Intent();
            data.putExtra("filePath", out.getPath());
            setResult(RESULT_OK, data);
        } catch (Exception e) {
            Logger.logInfo("ImageFactory: no picture " + e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Bitmap decode(Uri uri, String path) throws IOException {
        boolean fromPath = !TextUtils.isEmpty(path) && new File(path).exists();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(uri, path, fromPath)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        // Doubles the sample until the longer side fits. For 4000x3000: 4000/1=4000, then /2=2000,
        // then /4=1000, so sample is 4 and the result is 1000x750. If the bounds pass could not
        // read a size, outWidth and outHeight are -1 and the sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        // Fresh options, so inJustDecodeBounds is off and the second pass returns pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = open(uri, path, fromPath)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("not a picture: " + (fromPath ? path : uri));
        }
        // The degree source must match the decode source, because a picture given only by Uri has
        // no file path to read EXIF from.
        int degree = fromPath ? ImageUtils.readPictureDegree(path) : readUriDegree(uri);
        if (degree != 0) {
            Bitmap rotated = ImageUtils.rotateBitmap(bitmap, degree);
            bitmap.recycle();
            bitmap = rotated;
        }
        return bitmap;
    }

    private int readUriDegree(Uri uri) {
        // ExifInterface takes a stream only from API 24, so older versions assume no rotation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return 0;
        }
        try (InputStream in = open(uri, null, false)) {
            return ImageUtils.readPictureDegree(new ExifInterface(in));
        } catch (IOException e) {
            return 0;
        }
    }

    private InputStream open(Uri uri, String path, boolean fromPath) throws IOException {
        if (fromPath) {
            return new FileInputStream(path);
        }
        if (uri == null) {
            throw new IOException("no picture given");
        }
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }
}
