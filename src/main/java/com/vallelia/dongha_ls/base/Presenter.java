/*
 * Holds its view only through a WeakReference, so getView returns null before attachView, after
 * detachView, or once the view is collected; callers check isViewAttached or null first.
 */
package com.vallelia.dongha_ls.base;

import java.lang.ref.WeakReference;

/**
 * 表现者模式中的表现者基类
 */
public abstract class Presenter<V> {

    protected WeakReference<V> viewRef;


    public void attachView(V v) {
        viewRef = new WeakReference<>(v);
    }

    protected V getView() {
        if (viewRef == null) {
            return null;
        }
        return viewRef.get();
    }

    protected boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
