/*
 * MVP base screen: BaseActivity.onCreate calls attachPresenter before any init hook, which here
 * creates the presenter, by default through PresenterFactory for the concrete class, and attaches
 * this screen as its view; onDestroy detaches it before the base teardown.
 */
package com.vallelia.dongha_ls.base;

import android.os.Bundle;

/**
 *
 * 需要使用Mvp模式的时候使用的Activity的基类
 */
public abstract class BaseMvpActivity<P extends Presenter<V>, V> extends BaseActivity {

    protected P presenter;
    /**
     * The same presenter, for screens that read it under this name.
     */
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void attachPresenter() {
        presenter = initPresenter();
        mPresenter = presenter;
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    protected P initPresenter() {
        presenter = PresenterFactory.create(getClass());
        return presenter;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

}
