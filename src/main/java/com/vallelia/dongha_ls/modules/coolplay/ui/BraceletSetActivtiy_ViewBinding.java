/*
 * Binds the views of BraceletSetActivtiy to its annotated fields by id and sends clicks on the
 * firmware-update row to its onClick through a DebouncingOnClickListener. The constructor fills
 * every field. unbind nulls them all, removes the click listener and clears the target, so a
 * second unbind throws IllegalStateException.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.ArcProgressView;
import com.vallelia.dongha_ls.customview.TitleView;

public class BraceletSetActivtiy_ViewBinding implements Unbinder {
    private BraceletSetActivtiy target;

    /**
     * Holds the firmware-update row so unbind can remove the listener set on it.
     */
    private View view2131296840;

    @UiThread
    public BraceletSetActivtiy_ViewBinding(final BraceletSetActivtiy target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails if the id is missing from the layout or the view has another
        // type; the quoted string names the field in that error.
        target.arcProgressView = Utils.findRequiredViewAsType(source, R.id.arc_progress_view, "field 'arcProgressView'", ArcProgressView.class);
        target.tvDfuVersion = Utils.findRequiredViewAsType(source, R.id.tv_dfu_version, "field 'tvDfuVersion'", TextView.class);
        target.ivRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_dfu_update, "field 'ivRedPoint'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_cool_title, "field 'titleView'", TitleView.class);
        // The row is first taken as a plain View because it serves both as the click source and,
        // after the cast, as the RelativeLayout field.
        view = Utils.findRequiredView(source, R.id.rl_firmware_update, "field 'rlUpdate' and method 'onClick'");
        target.rlUpdate = Utils.castView(view, R.id.rl_firmware_update, "field 'rlUpdate'", RelativeLayout.class);
        view2131296840 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerViewOne = Utils.findRequiredViewAsType(source, R.id.rv_set_one, "field 'recyclerViewOne'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.ns_parent, "field 'scrollView'", NestedScrollView.class);
        target.tvDfu = Utils.findRequiredViewAsType(source, R.id.tv_dfu, "field 'tvDfu'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BraceletSetActivtiy target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.arcProgressView = null;
        target.tvDfuVersion = null;
        target.ivRedPoint = null;
        target.titleView = null;
        target.rlUpdate = null;
        target.recyclerViewOne = null;
        target.scrollView = null;
        target.tvDfu = null;

        view2131296840.setOnClickListener(null);
        view2131296840 = null;
    }
}
