/*
 * Base for dialogs in the dialog style. The constructor sets the layout, makes the dialog
 * cancelable, then calls initViews and then initData.
 */
package com.vallelia.dongha_ls.modules.sport.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;

import com.vallelia.dongha_ls.R;

/**
 * @describe dialog基类
 */
public abstract class BaseDialog extends Dialog {

    protected Context context;

    public BaseDialog(@NonNull Context context, @LayoutRes int resId) {
        super(context, R.style.dialog);
        this.context = context;
        setContentView(resId);
        setCancelable(true);
        // Both hooks run inside this constructor, before a subclass constructor body assigns its
        // own fields.
        initViews();
        initData();
    }

    protected abstract void initData();

    protected abstract void initViews();
}
