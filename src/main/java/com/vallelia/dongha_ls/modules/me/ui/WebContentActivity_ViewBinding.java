/*
 * Connects WebContentActivity's two view fields to the views in its layout and releases them. The
 * constructor looks each view up by id inside source and casts it to the field's type, failing
 * with the quoted field name if one is missing; unbind nulls both fields and throws if it is
 * called a second time.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.TitleView;

public class WebContentActivity_ViewBinding implements Unbinder {
    private WebContentActivity target;

    @UiThread
    public WebContentActivity_ViewBinding(WebContentActivity target, View source) {
        this.target = target;

        target.titleWeb = Utils.findRequiredViewAsType(source, R.id.title_web, "field 'titleWeb'", TitleView.class);
        target.tencentWebview = Utils.findRequiredViewAsType(source, R.id.tencent_view, "field 'tencentWebview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebContentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleWeb = null;
        target.tencentWebview = null;
    }
}
