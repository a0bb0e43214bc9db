/*
 * Wires CoverSettingActivity's layout: the cover ImageView goes into mIvCover, and the photo,
 * album and cancel buttons all route to its onViewClicked, which branches on the view id. Each
 * listener is a DebouncingOnClickListener, which ignores rapid repeat taps so one press can't
 * start two flows.
 */
package com.vallelia.dongha_ls.modules.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;

public class CoverSettingActivity_ViewBinding implements Unbinder {
    private CoverSettingActivity target;

    private View cancelView;

    private View takePhotoView;

    private View albumView;

    @UiThread
    public CoverSettingActivity_ViewBinding(CoverSettingActivity target, View view) {
        this.target = target;

        // Throws if iv_cover is missing or isn't an ImageView, so a layout mismatch fails at bind
        // time instead of on first use.
        target.mIvCover = Utils.findRequiredViewAsType(view, R.id.iv_cover, "field 'mIvCover'", ImageView.class);

        takePhotoView = Utils.findRequiredView(view, R.id.tv_take_photo, "method 'onViewClicked'");
        takePhotoView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        albumView = Utils.findRequiredView(view, R.id.tv_album, "method 'onViewClicked'");
        albumView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        cancelView = Utils.findRequiredView(view, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Call this only once: a second call finds target null and throws. Clearing the field and
     * detaching the listeners stops the views from calling into a finished activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        CoverSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvCover = null;

        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
        albumView.setOnClickListener(null);
        albumView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
