/*
 * Receives the snapshot bitmap, or null when the fallback fires first.
 */
package com.vallelia.dongha_ls.modules.sport.map;

import android.graphics.Bitmap;

/**
 * 地图截图完成回调。
 *
 */
public interface SnapshotCallback {
    void onSnapshotReady2(Bitmap bitmap);
}
