/*
 * Connects DistrictDynamicsActivity to its views: the constructor finds the title text, the list
 * and the pull-to-refresh view in the given source view and stores them in the activity's fields.
 * It then gives linear_campaign_type a debounced click listener that calls onViewClicked. unbind
 * reverses each step, clearing the fields and the listener, and may run only once.
 */
package com.cyvadex.dlcppcc.activity.district;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.common.ui.view.pulltorefresh.PullToRefreshScrollView;
import com.cyvadex.dlcppcc.R;

public class DistrictDynamicsActivity_ViewBinding implements Unbinder {
  private DistrictDynamicsActivity target;

  private View view2131296855;

  @UiThread
  public DistrictDynamicsActivity_ViewBinding(DistrictDynamicsActivity target) {
    // With no source given, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistrictDynamicsActivity_ViewBinding(final DistrictDynamicsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, if the view is missing or of
    // another type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.myListview = Utils.findRequiredViewAsType(source, R.id.my_listview, "field 'myListview'", MyListView.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshScrollView.class);
    view = Utils.findRequiredView(source, R.id.linear_campaign_type, "method 'onViewClicked'");
    // The clicked view is kept so unbind can detach its listener.
    view2131296855 = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a double
    // tap opens the district list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DistrictDynamicsActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.myListview = null;
    target.pulltorefresh = null;

    view2131296855.setOnClickListener(null);
    view2131296855 = null;
  }
}
