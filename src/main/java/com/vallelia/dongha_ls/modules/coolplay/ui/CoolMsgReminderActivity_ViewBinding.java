/*
 * Binds the activity's annotated view fields to views found by id under a given root view, and
 * clears them again on unbind. The constructor looks up each of the eleven views with
 * findRequiredViewAsType, which throws when a view is missing or has another type. The quoted
 * field name is used in that error message.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.ItemCommonToggleLayout;
import com.vallelia.dongha_ls.customview.TitleView;

public class CoolMsgReminderActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. Setting it to null marks the bindings as cleared.
     */
    private CoolMsgReminderActivity target;

    @UiThread
    public CoolMsgReminderActivity_ViewBinding(CoolMsgReminderActivity target, View source) {
        this.target = target;

        target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.tv_cool_msg_reminder, "field 'titlebarTitle'", TitleView.class);
        target.allowAllNoticeLayout = Utils.findRequiredViewAsType(source, R.id.allowAllNoticeLayout, "field 'allowAllNoticeLayout'", ItemCommonToggleLayout.class);
        target.calendarNoticeLayout = Utils.findRequiredViewAsType(source, R.id.calendarNoticeLayout, "field 'calendarNoticeLayout'", ItemCommonToggleLayout.class);
        target.mailNoticeLayout = Utils.findRequiredViewAsType(source, R.id.mailNoticeLayout, "field 'mailNoticeLayout'", ItemCommonToggleLayout.class);
        target.smsNoticeLayout = Utils.findRequiredViewAsType(source, R.id.smsNoticeLayout, "field 'smsNoticeLayout'", ItemCommonToggleLayout.class);
        // The field itemLayout is bound to the id itemLayout11, not to an id named itemLayout.
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout11, "field 'itemLayout'", LinearLayout.class);
        target.itemLayout1 = Utils.findRequiredViewAsType(source, R.id.itemLayout1, "field 'itemLayout1'", LinearLayout.class);
        target.itemLayout2 = Utils.findRequiredViewAsType(source, R.id.itemLayout2, "field 'itemLayout2'", LinearLayout.class);
        target.itemLayout3 = Utils.findRequiredViewAsType(source, R.id.itemLayout3, "field 'itemLayout3'", LinearLayout.class);
        target.itemLayout4 = Utils.findRequiredViewAsType(source, R.id.itemLayout4, "field 'itemLayout4'", LinearLayout.class);
        target.saveTv = Utils.findRequiredViewAsType(source, R.id.saveTv, "field 'saveTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoolMsgReminderActivity target = this.target;
        // unbind works only once: a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity no longer references its views after unbind.
        target.titlebarTitle = null;
        target.allowAllNoticeLayout = null;
        target.calendarNoticeLayout = null;
        target.mailNoticeLayout = null;
        target.smsNoticeLayout = null;
        target.itemLayout = null;
        target.itemLayout1 = null;
        target.itemLayout2 = null;
        target.itemLayout3 = null;
        target.itemLayout4 = null;
        target.saveTv = null;
    }
}
