/*
 * Finds the title bar, the save button and the language list in the given root view and assigns
 * them to the activity's fields. unbind clears them again. Each lookup is required, so a missing
 * id or a view of the wrong type fails while binding. Calling unbind a second time throws, because
 * target has already been cleared.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.TitleView;

public class CoolLanguageActivity_ViewBinding implements Unbinder {
  private CoolLanguageActivity target;

  @UiThread
  public CoolLanguageActivity_ViewBinding(CoolLanguageActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'tvTitle'", TitleView.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.saveTv, "field 'saveTv'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_language, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoolLanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.saveTv = null;
    target.mListView = null;
  }
}
