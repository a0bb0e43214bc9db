/*
 * Connects CoolFragment to its layout: the constructor looks up each required view by id, stores
 * it in the fragment's fields and attaches click listeners that forward to onClick, onViewClicked
 * or both. Each view that got a listener is also kept in a field here so unbind can detach the
 * listener and drop the reference. unbind may run once: it nulls the target first, so a second
 * call throws.
 */
package com.vallelia.dongha_ls.modules.coolplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.xlistview.XListView;

public class CoolFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private CoolFragment target;

    /**
     * Views that carry a click listener, kept only so unbind can remove the listeners.
     */
    private View viewBindWristband;
    private View viewBuyWristband;
    private View viewTweet;

    private View viewCommunity;
    private View viewHelp;
    private View viewCallRemind;
    private View viewNewsRemind;
    private View viewAlarmRemind;
    private View viewLongSitRemind;
    private View viewHeartRange;
    private View viewMore;

    @UiThread
    public CoolFragment_ViewBinding(final CoolFragment target, View source) {
        this.target = target;

        // Each description string names the field or method the id serves and appears in the
        // exception thrown when the id is missing from source or has the wrong type.
        target.ivDfuRed = Utils.findRequiredViewAsType(source, R.id.iv_cool_red, "field 'ivDfuRed'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_cool, "field 'tvTitle'", TitleView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.xlist_view, "field 'mListView'", XListView.class);
        // The bind button is both a field and a click target, so it is looked up once, cast for
        // the field and then given the listener.
        View view = Utils.findRequiredView(source, R.id.tv_bind_wristband, "field 'tvBindDevice' and method 'onClick'");
        target.tvBindDevice = Utils.castView(view, R.id.tv_bind_wristband, "field 'tvBindDevice'", TextView.class);
        viewBindWristband = view;
        // DebouncingOnClickListener forwards to doClick, and the fragment's own one-second gate
        // then applies inside onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        View view1 = Utils.findRequiredView(source, R.id.tv_buy_wristband, "field 'tvBuyWristband' and method 'onClick'");
        target.tvBuyWristband = Utils.castView(view1, R.id.tv_buy_wristband, "field 'tvBuyWristband'", TextView.class);
        viewBuyWristband = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        target.llNormalFunctionOne = Utils.findRequiredViewAsType(source, R.id.ll_normal_function1, "field 'llNormalFunctionOne'", LinearLayout.class);
        target.llNormalFunctionTwo = Utils.findRequiredViewAsType(source, R.id.ll_normal_function2, "field 'llNormalFunctionTwo'", LinearLayout.class);
        target.spaceLayout = Utils.findRequiredView(source, R.id.spaceLayout, "field 'spaceLayout'");

        // The local view variable is reused for each later lookup; only the per-view fields keep
        // the references.
        view = Utils.findRequiredView(source, R.id.rb_tweet, "method 'onClick' and method 'onViewClicked'");
        viewTweet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Tweet, community and help call onClick and then onViewClicked; onClick does the
                // navigation for these ids, and onViewClicked then returns at its click gate.
                target.onClick(p0);
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rb_community, "method 'onClick' and method 'onViewClicked'");
        viewCommunity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_help, "method 'onClick' and method 'onViewClicked'");
        viewHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
                target.onViewClicked(p0);
            }
        });


        // Reminder and settings buttons forward only to onViewClicked, which gates them on BLE
        // readiness or bind state.
        view = Utils.findRequiredView(source, R.id.rb_call_remind, "method 'onViewClicked'");
        viewCallRemind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.rb_news_remind, "method 'onViewClicked'");
        viewNewsRemind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_alarm_remind, "method 'onViewClicked'");
        viewAlarmRemind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.rb_long_sit_remind, "method 'onViewClicked'");
        viewLongSitRemind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.rb_heart_range, "method 'onViewClicked'");
        viewHeartRange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.rb_more, "method 'onViewClicked'");
        viewMore = view;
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
        CoolFragment target = this.target;
        // Guards against a second unbind; the target is nulled before its fields, so the check
        // fires on any repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null; onResume checks ivDfuRed for that case.
        target.ivDfuRed = null;
        target.tvTitle = null;
        target.mListView = null;
        target.tvBindDevice = null;
        target.tvBuyWristband = null;
        target.llNormalFunctionOne = null;
        target.llNormalFunctionTwo = null;
        target.spaceLayout = null;

        // Listeners are removed before each reference is dropped, so the views no longer call into
        // the fragment.
        viewBindWristband.setOnClickListener(null);
        viewBindWristband = null;
        viewBuyWristband.setOnClickListener(null);
        viewBuyWristband = null;
        viewTweet.setOnClickListener(null);
        viewTweet = null;
        viewCommunity.setOnClickListener(null);
        viewCommunity = null;
        viewHelp.setOnClickListener(null);
        viewHelp = null;
        viewCallRemind.setOnClickListener(null);
        viewCallRemind = null;
        viewNewsRemind.setOnClickListener(null);
        viewNewsRemind = null;
        viewAlarmRemind.setOnClickListener(null);
        viewAlarmRemind = null;
        viewLongSitRemind.setOnClickListener(null);
        viewLongSitRemind = null;
        viewHeartRange.setOnClickListener(null);
        viewHeartRange = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
    }
}
