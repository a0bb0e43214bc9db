/*
 * Builds a long screenshot by stacking a top image and several views onto one bitmap, then draws a
 * title view over it. The result is saved as a JPEG under AppConstants.IMAGE_DIR. captureAndSave
 * composes and then saves, and saveBitmap reports through the Listener's onFailure or onSuccess.
 * Views are drawn from their drawing caches, which are switched on and off around each draw.
 */
package com.vallelia.dongha_ls.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.vallelia.dongha_ls.AppConstants;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.listener.Listener;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.ScreenUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotUtils {

    public static void captureAndSave(String filename, Listener listener, Bitmap bitmap, int offset,View title, View... views) {
        Bitmap comBitmap = composeScreenshot(bitmap, offset, title, views);
        saveBitmap(comBitmap, filename, listener);
    }

    /**
     * 获取截图
     */
    public static Bitmap composeScreenshot(Bitmap bitmap, int offset, View title, View... views) {
        // Output width is the screen width, whatever the widths of the views.
        int width = ScreenUtils2.getScreenWidth();
        Logger.logInfo("width:height" + width + ":" + ScreenUtils2.getScreenHeight()+"  "+offset);

        //计算需要绘制的区域高度
        int height = 0;
        for (View view : views) {
            if (view != null) {
                height += view.getMeasuredHeight();
            }
        }


        // Height is the sum of the non-null views' measured heights, minus offset, plus twice
        // sw_dp_10; for example, views of 1500 and 400 px, offset 300 and sw_dp_10 of 30 px give
        // 1660. RGB_565 stores no alpha.
        Bitmap finalBitmap = Bitmap.createBitmap(
                width,
                height - offset + DongHaLSApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.sw_dp_10) * 2,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(finalBitmap);
        // The background shows wherever no view is drawn, such as the gaps between views.
        canvas.drawColor(Color.parseColor("#f6f6f6"));

        //绘制最上面图片
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        } else {
            // Without a top bitmap, the first view's drawing cache is used as the top image, so
            // views[0] must then be non-null.
            views[0].setDrawingCacheEnabled(true);
            canvas.drawBitmap(views[0].getDrawingCache(), 0, 0, null);
            views[0].setDrawingCacheEnabled(false);
        }

        //绘制底部控件区域，第二个View从屏幕高度减去偏移处开始绘制
        int paddingSpace = DongHaLSApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.sw_dp_10);
        int paddingTop = 0;
        // The loop starts at 1 because views[0] is already covered by the top image or its cache.
        for (int i = 1; i < views.length; i++) {
            View view = views[i];
            if (view != null) {
                //开启drawing cache
                view.setDrawingCacheEnabled(true);

                if (i == 1) {
                    // The second view starts at screen height minus offset; for example, a 2000 px
                    // screen with offset 300 puts it at y=1700. Each later view follows the
                    // previous one's height plus sw_dp_10.
                    paddingTop += ScreenUtils2.getScreenHeight() - offset;
                    canvas.drawBitmap(view.getDrawingCache(), view.getLeft(), paddingTop, null);
                } else {
                    canvas.drawBitmap(view.getDrawingCache(), view.getLeft(), paddingTop, null);
                }

                //取消drawing cache
                view.setDrawingCacheEnabled(false);

                // Null views add neither height nor spacing.
                paddingTop += view.getMeasuredHeight() + paddingSpace;
            }
        }

        //绘制标题
        int padding = DongHaLSApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.sw_dp_20);

        // The title is measured at its natural size and drawn at (sw_dp_20, sw_dp_20) over
        // whatever is already there.
        Bitmap titleBitmap = captureView(title);
        canvas.drawBitmap(titleBitmap, padding, padding, null);

        return finalBitmap;
    }


    /**
     * 获取某个view的bitmap
     */
    private static Bitmap captureView(View v) {
        //必须先measure
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(width, height);
        // Layout at the origin with the measured size, so the cache covers exactly the title's
        // natural bounds.
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        //这个属性会消耗内存
        v.buildDrawingCache();
        return v.getDrawingCache();
    }


    public static void saveBitmap(Bitmap bm, String picName, Listener listener) {
        File file = new File(AppConstants.IMAGE_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        // An existing file with the same name is overwritten.
        final String path = AppConstants.IMAGE_DIR +File.separator+ picName;

        try (FileOutputStream fOut=new FileOutputStream(path)) {
            if (fOut != null) {
                // JPEG at quality 50, which also drops any transparency.
                bm.compress(Bitmap.CompressFormat.JPEG, 50, fOut);
                fOut.flush();
                fOut.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure(e.getMessage());
            }
            return;
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure(e.getMessage());
            }
            return;
        }

        if (listener != null) {
            listener.onSuccess();
        }
    }
}
