/*
 * Finds the fragment's search box, list and pull-to-refresh views inside a given root view and
 * stores them in the fragment's fields. unbind clears those fields again.
 */
package com.cyvadex.dlcppcc.activity.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;

public class HelpCMFragment_ViewBinding implements Unbinder {
  private HelpCMFragment target;

  @UiThread
  public HelpCMFragment_ViewBinding(HelpCMFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message if the id is absent from the
    // root view or the view has a different type.
    target.acEtSearch = Utils.findRequiredViewAsType(source, R.id.ac_et_search, "field 'acEtSearch'", EditText.class);
    target.myListview = Utils.findRequiredViewAsType(source, R.id.my_listview, "field 'myListview'", MyListView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCMFragment target = this.target;
    // A second unbind throws, so the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acEtSearch = null;
    target.myListview = null;
    target.pulltorefresh = null;
  }
}
