/*
 * Binds TweetActivity's annotated view fields from the inflated layout, routes log checkbox clicks
 * to onViewClicked, and undoes all of it in unbind.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.TitleView;

public class TweetActivity_ViewBinding implements Unbinder {
  private TweetActivity target;

  private View logCheckboxView;

  @UiThread
  public TweetActivity_ViewBinding(final TweetActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.cool_tweet_title, "field 'titleView'", TitleView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", EditText.class);
    target.contentLengthTv = Utils.findRequiredViewAsType(source, R.id.contentLengthTv, "field 'contentLengthTv'", TextView.class);
    target.contactEdit = Utils.findRequiredViewAsType(source, R.id.contactEdit, "field 'contactEdit'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.logCheckbox, "field 'logCheckbox' and method 'onViewClicked'");
    target.logCheckbox = Utils.castView(view, R.id.logCheckbox, "field 'logCheckbox'", TextView.class);
    // The checkbox view is kept so unbind can remove its click listener.
    logCheckboxView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap toggles logEnabled only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mFeedbackTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.feedbackTypeRecyclerView, "field 'mFeedbackTypeRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TweetActivity target = this.target;
    // Unbinding works once; target is cleared next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.contentEdit = null;
    target.contentLengthTv = null;
    target.contactEdit = null;
    target.recyclerView = null;
    target.logCheckbox = null;
    target.mFeedbackTypeRecyclerView = null;

    // Removing the listener keeps later clicks from reaching the unbound activity.
    logCheckboxView.setOnClickListener(null);
    logCheckboxView = null;
  }
}
