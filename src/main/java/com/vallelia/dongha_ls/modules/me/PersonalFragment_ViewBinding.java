/*
 * Binds PersonalFragment's views and clicks in three groups. Views that are both fields and click
 * targets (avatar, two list items, cover) are looked up once, cast to the field type, remembered,
 * and given a listener. tvUsername and mainLayout are fields only. The four remaining entries are
 * click targets only. Every listener forwards to onViewClicked, which branches on the view id, and
 * unbind undoes each group.
 */
package com.vallelia.dongha_ls.modules.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.ItemCommonLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; used to detect a second unbind.
     */
    private PersonalFragment target;

    /**
     * Kept only so unbind can detach this listener; the same holds for the other View fields
     * below.
     */
    private View headerView;

    private View problemView;

    private View sysSetView;

    private View topImageView;

    private View personalInfoView;

    private View dataView;

    private View goalView;

    private View thirdPartyView;

    @UiThread
    public PersonalFragment_ViewBinding(PersonalFragment target, View view) {
        this.target = target;

        // The description string goes into the error thrown when the id is missing. castView
        // throws likewise when the view isn't a CircleImageView.
        View view_ = Utils.findRequiredView(view, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
        target.ivHeader = Utils.castView(view_, R.id.iv_header, "field 'ivHeader'",
                CircleImageView.class);
        // The same view_ variable is reused for each lookup, so it must be stored in its own field
        // before the next lookup replaces it.
        this.headerView = view_;
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap doesn't open two
        // dialogs or screens.
        view_.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // Field only: no listener, so no View field is kept for it.
        target.tvUsername = Utils.findRequiredViewAsType(view, R.id.tv_username, "field 'tvUsername'", TextView.class);

        view_ = Utils.findRequiredView(view, R.id.icl_problem, "field 'iclProblem' and method 'onViewClicked'");
        target.iclProblem = Utils.castView(view_, R.id.icl_problem, "field 'iclProblem'", ItemCommonLayout.class);
        this.problemView = view_;
        view_.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view_ = Utils.findRequiredView(view, R.id.icl_sysset, "field 'iclSysset' and method 'onViewClicked'");
        target.iclSysset = Utils.castView(view_, R.id.icl_sysset, "field 'iclSysset'",
                ItemCommonLayout.class);
        this.sysSetView = view_;
        view_.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // Stored as a plain View, so no cast is needed.
        target.mainLayout = Utils.findRequiredView(view, R.id.mainLayout, "field 'mainLayout'");

        view_ = Utils.findRequiredView(view, R.id.topImage, "field 'topImage' and method 'onViewClicked'");
        target.topImage = Utils.castView(view_, R.id.topImage, "field 'topImage'", ImageView.class);
        this.topImageView = view_;
        view_.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // These entries have no field in the fragment. Only a reference is kept, so unbind can
        // detach the listener.
        view_ = Utils.findRequiredView(view, R.id.rb_personlInfo, "method 'onViewClicked'");
        this.personalInfoView = view_;
        view_.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view_ = Utils.findRequiredView(view, R.id.rb_data, "method 'onViewClicked'");
        this.dataView = view_;
        view_.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view_ = Utils.findRequiredView(view, R.id.rb_goal, "method 'onViewClicked'");
        this.goalView = view_;
        view_.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view_ = Utils.findRequiredView(view, R.id.icl_third_party, "method 'onViewClicked'");
        this.thirdPartyView = view_;
        view_.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * A second call throws because target is already null. Nulling the fragment's fields and
     * detaching every listener stops the views from calling into a destroyed fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        PersonalFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivHeader = null;
        target.tvUsername = null;
        target.iclProblem = null;
        target.iclSysset = null;
        target.mainLayout = null;
        target.topImage = null;

        // The listeners are cleared in the same order they were attached, then each reference is
        // dropped.
        headerView.setOnClickListener(null);
        headerView = null;
        problemView.setOnClickListener(null);
        problemView = null;
        sysSetView.setOnClickListener(null);
        sysSetView = null;
        topImageView.setOnClickListener(null);
        topImageView = null;
        personalInfoView.setOnClickListener(null);
        personalInfoView = null;
        dataView.setOnClickListener(null);
        dataView = null;
        goalView.setOnClickListener(null);
        goalView = null;
        thirdPartyView.setOnClickListener(null);
        thirdPartyView = null;
    }
}
