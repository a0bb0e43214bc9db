/*
 * Binds the activity's title view and Google toggle item from its inflated layout, and clears them
 * again. The constructor looks up each view by id and casts it to its widget type, while unbind
 * drops both references along with the stored target.
 */
package com.vallelia.dongha_ls.modules.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.ItemCommonToggleLayout;
import com.vallelia.dongha_ls.customview.TitleView;

public class ThirdPartyAccessActivity_ViewBinding implements Unbinder {
    private ThirdPartyAccessActivity target;

    @UiThread
    public ThirdPartyAccessActivity_ViewBinding(ThirdPartyAccessActivity target, View source) {
        this.target = target;

        target.mViewTitle = Utils
                .findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mItemGoogle = Utils
                .findRequiredViewAsType(source, R.id.item_google, "field 'mItemGoogle'", ItemCommonToggleLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThirdPartyAccessActivity target = this.target;
        // A null target means unbind already ran, so a second call throws here instead of clearing
        // the fields again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mItemGoogle = null;
    }
}
