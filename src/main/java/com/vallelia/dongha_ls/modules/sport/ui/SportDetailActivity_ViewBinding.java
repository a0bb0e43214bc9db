/*
 * Connects SportDetailActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each id in the given root, checks its type and stores it in the
 * activity. It also gives the back and share views debounced listeners that call onViewClicked.
 * unbind clears every field and listener and may run only once; after it, the activity's view
 * fields are null.
 */
package com.vallelia.dongha_ls.modules.sport.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.DetailEmptyView;
import com.vallelia.dongha_ls.customview.NumTextView;
import com.vallelia.dongha_ls.customview.jgraph.graph.PieGraph;
import com.vallelia.dongha_ls.customview.slidinguppanel.SlidingUpPanelLayout;
import com.vallelia.dongha_ls.modules.sport.view.FirstCardSportDetailView;
import com.vallelia.dongha_ls.modules.sport.view.TrackPointView;

public class SportDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which marks the binding as cleared.
     */
    private SportDetailActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these two views.
     */
    private View viewBackImage;
    private View viewShareImage;

    @UiThread
    public SportDetailActivity_ViewBinding(final SportDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field when the id is
        // missing or the view has another type, so a layout change fails at bind time rather than
        // later.
        target.trackPointView = Utils.findRequiredViewAsType(source, R.id.track_point_view, "field 'trackPointView'", TrackPointView.class);
        target.noTrackImage = Utils.findRequiredViewAsType(source, R.id.noTrackImage, "field 'noTrackImage'", ImageView.class);
        target.mapLayout = Utils.findRequiredViewAsType(source, R.id.mapLayout, "field 'mapLayout'", RelativeLayout.class);
        target.logoImg = Utils.findRequiredViewAsType(source, R.id.logoImg, "field 'logoImg'", ImageView.class);
        // Back needs both a field and a listener, so the view is found once, cast for the field,
        // and kept for unbind.
        view = Utils.findRequiredView(source, R.id.backImage, "field 'backImage' and method 'onViewClicked'");
        target.backImage = Utils.castView(view, R.id.backImage, "field 'backImage'", ImageView.class);
        viewBackImage = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has
        // re-enabled clicks after the previous one, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.qrCodeImageView = Utils.findRequiredViewAsType(source, R.id.qrCodeImageView, "field 'qrCodeImageView'", ImageView.class);
        target.sportDetailView = Utils.findRequiredViewAsType(source, R.id.sportDetailView, "field 'sportDetailView'", FirstCardSportDetailView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", PieGraph.class);
        target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", NumTextView.class);
        target.tvAnaerobic = Utils.findRequiredViewAsType(source, R.id.tv_anaerobic, "field 'tvAnaerobic'", NumTextView.class);
        target.tvAerobic = Utils.findRequiredViewAsType(source, R.id.tv_aerobic, "field 'tvAerobic'", NumTextView.class);
        target.tvFat = Utils.findRequiredViewAsType(source, R.id.tv_fat, "field 'tvFat'", NumTextView.class);
        target.tvDaily = Utils.findRequiredViewAsType(source, R.id.tv_daily, "field 'tvDaily'", NumTextView.class);
        target.hrCardLayout = Utils.findRequiredViewAsType(source, R.id.hrCardLayout, "field 'hrCardLayout'", LinearLayout.class);
        target.qrCodeLayout = Utils.findRequiredViewAsType(source, R.id.qrCodeLayout, "field 'qrCodeLayout'", LinearLayout.class);
        target.scrollViewId = Utils.findRequiredViewAsType(source, R.id.scrollViewId, "field 'scrollViewId'", ScrollView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'emptyView'", DetailEmptyView.class);
        target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
        // Share has a click handler but no field, so it is only looked up, kept and given a
        // listener.
        view = Utils.findRequiredView(source, R.id.shareImage, "method 'onViewClicked'");
        viewShareImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        SportDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped first, then each bound field, so the binding no longer
        // references the activity or its views.
        this.target = null;
        target.trackPointView = null;
        target.noTrackImage = null;
        target.mapLayout = null;
        target.logoImg = null;
        target.backImage = null;
        target.qrCodeImageView = null;
        target.sportDetailView = null;
        target.progress = null;
        target.tv_limit = null;
        target.tvAnaerobic = null;
        target.tvAerobic = null;
        target.tvFat = null;
        target.tvDaily = null;
        target.hrCardLayout = null;
        target.qrCodeLayout = null;
        target.scrollViewId = null;
        target.emptyView = null;
        target.slidingUpPanelLayout = null;
        // Removing the listeners means these views stop holding listeners that call back into the
        // activity.
        this.viewBackImage.setOnClickListener(null);
        this.viewBackImage = null;
        this.viewShareImage.setOnClickListener(null);
        this.viewShareImage = null;
    }
}
