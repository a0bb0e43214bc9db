/*
 * Connects VerificationCodeActivity to its layout in the constructor. It looks up each required
 * view by id, checks its type and stores it in the matching activity field. The three clickable
 * views all forward to target.onViewClicked, which tells them apart by view id. unbind undoes
 * this: it clears the fields and listeners and refuses a second call.
 */
package com.vallelia.dongha_ls.modules.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.modules.devicebind.view.VerificationCodeEditText;

public class VerificationCodeActivity_ViewBinding implements Unbinder {
    /**
     * Not null from construction until unbind; null marks the bindings as cleared.
     */
    private VerificationCodeActivity target;

    /**
     * These click views are kept only so unbind can remove their listeners.
     */
    private View tvComfireView;
    private View tvNoRecevieView;
    private View failFeedbackView;

    @UiThread
    public VerificationCodeActivity_ViewBinding(final VerificationCodeActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is absent or has another
        // type.
        target.tvCoolBindTitle = Utils.findRequiredViewAsType(source, R.id.tv_cool_bind_title, "field 'tvCoolBindTitle'", TitleView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        target.verificationEt = Utils.findRequiredViewAsType(source, R.id.verification_et, "field 'verificationEt'", VerificationCodeEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_comfire, "field 'tvComfire' and method 'onViewClicked'");
        target.tvComfire = Utils.castView(view, R.id.tv_comfire, "field 'tvComfire'", TextView.class);
        tvComfireView = view;
        // Rapid repeat clicks are ignored by the debouncing listener before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_recevie, "field 'tvNoRecevie' and method 'onViewClicked'");
        target.tvNoRecevie = Utils.castView(view, R.id.tv_no_recevie, "field 'tvNoRecevie'", TextView.class);
        tvNoRecevieView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view has a click handler but no field in the activity, so only the listener is
        // stored.
        view = Utils.findRequiredView(source, R.id.failFeedbackTv, "method 'onViewClicked'");
        failFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VerificationCodeActivity target = this.target;
        // A second unbind throws instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCoolBindTitle = null;
        target.titleTv = null;
        target.tvRemind = null;
        target.verificationEt = null;
        target.tvComfire = null;
        target.tvNoRecevie = null;

        // Removing the listeners stops a later click from reaching the activity after unbinding.
        tvComfireView.setOnClickListener(null);
        tvComfireView = null;
        tvNoRecevieView.setOnClickListener(null);
        tvNoRecevieView = null;
        failFeedbackView.setOnClickListener(null);
        failFeedbackView = null;
    }
}
