/*
 * Fills OnlineClassroomFragment's list and pull-to-refresh fields from the inflated layout, and
 * unbind sets them back to null. The fragment keeps the Unbinder and calls unbind from
 * onDestroyView.
 */
package com.cyvadex.dlcppcc.activity.trainvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;

public class OnlineClassroomFragment_ViewBinding implements Unbinder {
  private OnlineClassroomFragment target;

  @UiThread
  public OnlineClassroomFragment_ViewBinding(OnlineClassroomFragment target, View source) {
    this.target = target;

    // A required lookup throws if the layout lacks the id or the view has another type, instead of
    // leaving the field null.
    target.myListview = Utils.findRequiredViewAsType(source, R.id.my_listview, "field 'myListview'", MyListView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineClassroomFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.myListview = null;
    target.pulltorefresh = null;
  }
}
