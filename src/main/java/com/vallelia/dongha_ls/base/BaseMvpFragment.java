/*
 * MVP base page: the presenter is created and attached before super.onCreateView, so it exists for
 * every view and init hook, and it is detached in onDestroyView; a page whose view is recreated
 * gets a fresh presenter each time.
 */
package com.vallelia.dongha_ls.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 *
 * 带有MVP模式的BaseFragment的基类
 */
public abstract class BaseMvpFragment<P extends Presenter<V>, V> extends BaseFragment {

    protected P presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected P initPresenter() {
        presenter = PresenterFactory.create(getClass());
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
