/*
 * Assigns CMHelpFragment's three bound views from the inflated layout and nulls them again on
 * unbind. The fragment keeps this object as the Unbinder returned by ButterKnife.bind and calls
 * unbind in onDestroyView. No click handlers are bound here. A second unbind throws
 * IllegalStateException.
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

public class CMHelpFragment_ViewBinding implements Unbinder {
  private CMHelpFragment target;

  @UiThread
  public CMHelpFragment_ViewBinding(CMHelpFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has a different type. This fails
    // onCreateView early instead of later with a null field.
    target.acEtSearch = Utils.findRequiredViewAsType(source, R.id.ac_et_search, "field 'acEtSearch'", EditText.class);
    target.myListview = Utils.findRequiredViewAsType(source, R.id.my_listview, "field 'myListview'", MyListView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CMHelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind throw.
    this.target = null;

    target.acEtSearch = null;
    target.myListview = null;
    target.pulltorefresh = null;
  }
}
