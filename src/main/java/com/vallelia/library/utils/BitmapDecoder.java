/*
 * Decodes an image file or byte array into a bitmap scaled down for a requested size, in two
 * passes. The first pass reads only the dimensions. The second decodes the pixels with a sample
 * size computed from those dimensions.
 */
package com.vallelia.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDecoder {
    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int width = options.outWidth;
        int height = options.outHeight;
        // decode whole bounds
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateInSampleSize(height, reqHeight, width, reqWidth);

        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Worked example: for a 4000x3000 image and a 400x300 request, both ratios round to 10. Then
     * 12,000,000 / 100 = 120,000 pixels, which is within the cap of 240,000, so 10 is returned.
     */
    private static int calculateInSampleSize(int height, int reqHeight, int width, int reqWidth) {
        int inSampleSize = 1;

        if (height > reqHeight || width > reqHeight) {
            int halfHeight = Math.round((float) height / (float) reqHeight);
            int halfWidth = Math.round((float) width / (float) reqWidth);

            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
        }

        float totalPixels = width * height;
        float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // Raises the sample size until the decoded pixel count is at most twice the requested
        // area.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }


    public static Bitmap decodeSampledBytes(byte[] bytes, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The same options object is reused for the second decode, so the two-byte RGB_565 format
        // applies to the returned bitmap.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

        int width = options.outWidth;
        int height = options.outHeight;
        // decode whole bounds
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateInSampleSize(height, reqHeight, width, reqWidth);

        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
