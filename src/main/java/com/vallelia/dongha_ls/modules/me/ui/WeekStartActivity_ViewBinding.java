/*
 * Connects WeekStartActivity's title, three radio buttons, radio group and save text to the views
 * in its layout, and releases them again. The constructor finds each view by its id inside source
 * and casts it to the field's type, failing with the quoted field name if one is absent. unbind
 * nulls all six fields, after which the activity must not touch them.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.TitleView;

public class WeekStartActivity_ViewBinding implements Unbinder {
    private WeekStartActivity target;

    @UiThread
    public WeekStartActivity_ViewBinding(WeekStartActivity target, View source) {
        this.target = target;

        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.rbWeekSaturday = Utils.findRequiredViewAsType(source, R.id.rb_week_saturday, "field 'rbWeekSaturday'", RadioButton.class);
        target.rbWeekSunday = Utils.findRequiredViewAsType(source, R.id.rb_week_sunday, "field 'rbWeekSunday'", RadioButton.class);
        target.rbWeekMonday = Utils.findRequiredViewAsType(source, R.id.rb_week_monday, "field 'rbWeekMonday'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_week_start, "field 'radioGroup'", RadioGroup.class);
        target.saveTv = Utils.findRequiredViewAsType(source, R.id.saveTv, "field 'saveTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeekStartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes the guard above reject any later unbind with an
        // IllegalStateException.
        this.target = null;

        target.mViewTitle = null;
        target.rbWeekSaturday = null;
        target.rbWeekSunday = null;
        target.rbWeekMonday = null;
        target.radioGroup = null;
        target.saveTv = null;
    }
}
