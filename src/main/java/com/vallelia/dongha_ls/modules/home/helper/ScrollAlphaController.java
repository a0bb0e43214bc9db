/*
 * Links the scroll-alpha callback of an XRecyclerView to the opacity of an indicator view and to a
 * visibility listener. The constructor registers the callback at once and gives the recycler the
 * threshold through getThreshold.
 */
package com.vallelia.dongha_ls.modules.home.helper;

import android.view.View;

import com.vallelia.dongha_ls.customview.xrecyclerview.XRecyclerView;
import com.vallelia.dongha_ls.modules.home.other.ConfirmListener;

public class ScrollAlphaController {

    private ConfirmListener visibilityListener;
    private XRecyclerView recyclerView;
    private View indicatorView;
    private int threshold;

    /**
     *
     * @param recyclerView 必须是RecyclerView
     * @param indicatorView 指示器view，添加alpha属性
     * @param threshold 阀值
     * @param visibilityListener 监听view
     */
    public ScrollAlphaController(XRecyclerView recyclerView, View indicatorView, int threshold
            , ConfirmListener visibilityListener) {
        this.recyclerView = recyclerView;
        this.indicatorView = indicatorView;
        this.threshold = threshold;
        this.visibilityListener = visibilityListener;
        bindScrollListener();
    }

    private void bindScrollListener() {
        recyclerView.setScrollAlphaChangeListener(new XRecyclerView.ScrollAlphaListener() {
            @Override
            public void onAlphaChanged(float alphaProgress) {
                // Progress below 80 snaps to 0, so the indicator stays fully transparent until
                // progress reaches 80.
                float progress = alphaProgress<80?0:alphaProgress;
                updateAlpha(progress);
            }

            @Override
            public int getThreshold() {
                return threshold;
            }
        });
    }

    private void updateAlpha(float alphaProgress) {
        // Progress is on a 0–255 scale; 204 gives alpha 0.8.
        indicatorView.setAlpha(alphaProgress / 255.0f);
        if(visibilityListener != null) {
            // The listener fires on every callback: onCancel for any non-zero progress, onConfirm
            // for zero.
            if(alphaProgress > 0 ) { visibilityListener.onCancel(); }
            else{ visibilityListener.onConfirm(); }
        }
    }
}
